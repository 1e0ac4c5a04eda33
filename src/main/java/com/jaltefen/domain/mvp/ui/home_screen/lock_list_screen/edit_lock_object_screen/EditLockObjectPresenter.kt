/*
 * Lets the user edit one lock object's conditions, then save or delete it. The presenter keeps a
 * working copy of the item's LockConditions. Each view callback swaps that copy for a modified one
 * and updates the matching view element, while the original item stays unchanged as the baseline.
 * onDoneClick checks the PIN state and then compares the copy with the baseline, either leaving
 * without a write or saving through the repository. Save and remove report success to
 * appListeners.
 */
package com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.edit_lock_object_screen

import com.jaltefen.domain.data.entity.enums.DaysOfWeek
import com.jaltefen.domain.data.entity.enums.HomeListType
import com.jaltefen.domain.data.entity.lock_data.LockAppsData
import com.jaltefen.domain.data.entity.lock_data.LockConditions
import com.jaltefen.domain.data.entity.lock_data.LockDayOfWeek
import com.jaltefen.domain.data.entity.lock_data.LockObjectData
import com.jaltefen.domain.data.entity.lock_data.LockWebsiteData
import com.jaltefen.domain.mvp.base.BasePresenterImpl
import com.jaltefen.domain.util.millisToMinutes
import com.jaltefen.domain.util.minutesToMillis
import com.jaltefen.domain.util.timeFormat
import com.jaltefen.domain.util.timeToMillis

class EditLockObjectPresenter(
    private val item: LockObjectData,
    private var type: HomeListType
) : BasePresenterImpl<EditLockObjectMvp.View>(), EditLockObjectMvp.Presenter {

    private val repository by lazy { dataRepository.lockObject }
    /**
     * Working copy that every edit replaces via copy(). item.lockConditions stays the baseline
     * that isSomethingChanged compares against.
     */
    private var lockConditions: LockConditions = item.lockConditions.copy()
    /**
     * First PIN entry waiting for confirmation. Empty means no entry is pending.
     */
    private var newPassword = ""

    override fun onCreate() {
        showInitialState()
    }

    fun showInitialState() {
        view?.showObjectNameInTitle(item.name)
        // The blocked-conditions group is shown only when the list type is BLOCK.
        view?.isBlockedGroupVisible = type == HomeListType.BLOCK
        item.lockConditions.run {
            view?.showStartTime(startTime.timeFormat)
            view?.showEndTime(endTime.timeFormat)
            view?.showLockDayOfWeek(lockDayOfWeek)
            // -1 marks a limit that is not set
            if (totalLaunchLimit != -1) view?.showLaunchLimit(totalLaunchLimit)
            if (byDayLimit != -1L) view?.showByDayLimit(byDayLimit.millisToMinutes)
            view?.showStatesPasswordSwitch(isPinEnable)
        }
        // The password control appears only once a PIN has been stored in preferences.
        if (preferences.pin.isNotEmpty()) view?.showPassword()

        view?.initLockingConditionsListeners()
    }

    override fun onStartTimeSelected(hour: Int, minute: Int) {
        lockConditions = lockConditions.copy(startTime = timeToMillis(hour, minute))
        view?.showStartTime(lockConditions.startTime.timeFormat)
    }

    override fun onEndTimeSelected(hour: Int, minute: Int) {
        lockConditions = lockConditions.copy(endTime = timeToMillis(hour, minute))
        view?.showEndTime(lockConditions.endTime.timeFormat)
    }

    override fun onLaunchLimitSelected(limit: Int) {
        // A picker value of 0 is stored as -1, meaning no limit. For example, 0 becomes -1 and the
        // view shows "not selected", while 5 stays 5 and is shown.
        lockConditions = lockConditions.copy(
            totalLaunchLimit = if (limit != 0) limit else -1
        )
        val isSelected: Boolean = lockConditions.totalLaunchLimit != -1
        when {
            isSelected -> view?.showLaunchLimit(limit)
            isSelected.not() -> view?.showLaunchLimitNotSelected()
        }
    }

    override fun onDayOfWeekClick(day: DaysOfWeek) {
        var dayOfWeek: LockDayOfWeek = lockConditions.lockDayOfWeek
        // day.isSelected carries the new state, and only that day's flag is replaced. No view
        // update is made here.
        dayOfWeek = when (day) {
            DaysOfWeek.MONDAY -> dayOfWeek.copy(isMondayLocked = day.isSelected)
            DaysOfWeek.TUESDAY -> dayOfWeek.copy(isTuesdayLocked = day.isSelected)
            DaysOfWeek.WEDNESDAY -> dayOfWeek.copy(isWednesdayLocked = day.isSelected)
            DaysOfWeek.THURSDAY -> dayOfWeek.copy(isThursdayLocked = day.isSelected)
            DaysOfWeek.FRIDAY -> dayOfWeek.copy(isFridayLocked = day.isSelected)
            DaysOfWeek.SATURDAY -> dayOfWeek.copy(isSaturdayLocked = day.isSelected)
            DaysOfWeek.SUNDAY -> dayOfWeek.copy(isSundayLocked = day.isSelected)
        }
        lockConditions = lockConditions.copy(lockDayOfWeek = dayOfWeek)
    }

    override fun onByDayTimeSelected(minute: Int) {
        // Minutes are stored as milliseconds, with 0 becoming -1L. For example, 30 is stored as
        // 30.minutesToMillis and shown again as 30 through millisToMinutes.
        lockConditions = lockConditions.copy(
            byDayLimit = if (minute != 0) minute.minutesToMillis else -1L
        )
        val isSelected = lockConditions.byDayLimit != -1L
        when {
            isSelected -> view?.showByDayLimit(lockConditions.byDayLimit.millisToMinutes)
            isSelected.not() -> view?.showByDayLimitNotSelected()
        }
    }

    override fun onPasswordCheckedChange(isChecked: Boolean) {
        // Only the working copy changes here. The PIN value itself lives in preferences.pin.
        lockConditions = lockConditions.copy(isPinEnable = isChecked)
    }

    override fun onPasswordEditClick() = view?.showUpdatePasswordDialog()

    /**
     * The first call keeps the entry and asks for confirmation. A later matching entry writes
     * preferences.pin and clears newPassword. A mismatch keeps newPassword, so each retry is
     * compared against that first entry.
     */
    override fun onInputNewPassword(password: String) = when {
        newPassword.isEmpty() -> {
            newPassword = password
            view?.run {
                showPasswordConfirmation()
            }
        }

        newPassword != password -> {
            view?.showIncorrectPassword()
        }

        newPassword == password -> {
            preferences.pin = password
            newPassword = ""
            view?.showSavePasswordSuccess()
        }

        else -> Unit
    }

    override fun onDoneClick() = when {
        // This check runs before the change check. Enabling the PIN with no stored PIN shows the
        // hint even if nothing else changed.
        lockConditions.isPinEnable && preferences.pin.isEmpty() -> {
            view?.showHintCreatePassword()
        }

        // An unchanged copy returns without a repository write.
        !isSomethingChanged() -> {
            view?.returnPreviousScreen()
        }

        else -> saveLockObjects()
    }

    override fun onRemoveClick() {
        subscriptions {
            repository.removeData(item)
                .observeOn(schedulers.ui)
                .subscribe({
                    // The counter is chosen from the conditions as originally loaded, not from any
                    // unsaved edits.
                    lockItemCounter(item.lockConditions)
                    view?.returnPreviousScreen()
                    appListeners.onUpdatedLockObject?.invoke()
                }, {
                    view?.showErrorDelete()
                })
        }
    }

    /**
     * PIN-protected objects are counted in lockProtectedCounter and the others in lockCounter.
     * Each removal decrements exactly one of the two.
     */
    private fun lockItemCounter(conditions: LockConditions) {
        if (conditions.isPinEnable) preferences.lockProtectedCounter -= 1
        else preferences.lockCounter -= 1
    }

    override fun onBackClick() = view?.returnPreviousScreen()

    private fun saveLockObjects() {
        // The concrete subtype is copied so the saved object keeps its kind, with only
        // lockConditions replaced. Anything that is not LockAppsData is cast to LockWebsiteData.
        val newData: LockObjectData = when (item) {
            is LockAppsData -> item.copy(lockConditions = lockConditions)
            else -> (item as LockWebsiteData).copy(lockConditions = lockConditions)
        }
        subscriptions {
            repository.updateData(newData)
                .observeOn(schedulers.ui)
                .subscribe({
                    view?.returnPreviousScreen()
                    appListeners.onUpdatedLockObject?.invoke()
                }, {
                    view?.showErrorSave()
                })
        }
    }

    private fun isSomethingChanged(): Boolean {
        val itemCondition = item.lockConditions
        // The comparison goes field by field, and the days are compared through the overload
        // below.
        return lockConditions.startTime != itemCondition.startTime
                || lockConditions.endTime != itemCondition.endTime
                || isSomethingChanged(itemCondition.lockDayOfWeek)
                || lockConditions.totalLaunchLimit != itemCondition.totalLaunchLimit
                || lockConditions.byDayLimit != itemCondition.byDayLimit
                || lockConditions.isPinEnable != itemCondition.isPinEnable
    }

    /**
     * Compares the working copy's day flags with the given baseline days and returns true if any
     * of the seven differ.
     */
    private fun isSomethingChanged(other: LockDayOfWeek) = with(lockConditions.lockDayOfWeek) {
        isMondayLocked != other.isMondayLocked
                || isTuesdayLocked != other.isTuesdayLocked
                || isWednesdayLocked != other.isWednesdayLocked
                || isThursdayLocked != other.isThursdayLocked
                || isFridayLocked != other.isFridayLocked
                || isSaturdayLocked != other.isSaturdayLocked
                || isSundayLocked != other.isSundayLocked
    }
}
