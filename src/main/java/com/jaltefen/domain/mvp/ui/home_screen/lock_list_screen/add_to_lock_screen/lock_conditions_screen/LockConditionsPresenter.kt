/*
 * Each picker stores a new copy of LockConditions and echoes the value to the view, the PIN dialog
 * runs the shared two-step entry, and Done checks the conditions in turn before inserting. A
 * successful insert raises the matching counter, logs, notifies listeners and opens the block or
 * protected list; a failure only shows an error.
 */
package com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.add_to_lock_screen.lock_conditions_screen

import com.jaltefen.domain.data.entity.DataParent
import com.jaltefen.domain.data.entity.enums.DaysOfWeek
import com.jaltefen.domain.data.entity.enums.HomeListType
import com.jaltefen.domain.data.entity.lock_data.LockConditions
import com.jaltefen.domain.data.entity.lock_data.LockDayOfWeek
import com.jaltefen.domain.mvp.base.BasePresenterImpl
import com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.add_to_lock_screen.toLockObjects
import com.jaltefen.domain.util.millisToMinutes
import com.jaltefen.domain.util.minutesToMillis
import com.jaltefen.domain.util.timeFormat
import com.jaltefen.domain.util.timeToMillis

/**
 * Conditions for the chosen apps and websites; Done saves one lock object for each of them.
 */
class LockConditionsPresenter(private val items: List<DataParent>) :
    BasePresenterImpl<LockConditionsMvp.View>(), LockConditionsMvp.Presenter {

    // No day is chosen at first; times and limits are -1 until set.
    private var lockConditions = LockConditions(
        -1L, -1L, LockDayOfWeek(false, false, false, false, false, false, false), -1, -1L, false
    )

    override fun onCreate() {
        view?.run {
            showLockDayOfWeek(lockConditions.lockDayOfWeek)
            // The PIN row is shown only when a PIN is already stored.
            if (preferences.pin.isNotEmpty()) showPassword()
            initLockingConditionsListeners()
        }
    }

    override fun onStartTimeSelected(hour: Int, minute: Int) {
        // Every change replaces lockConditions with a copy.
        lockConditions = lockConditions.copy(startTime = timeToMillis(hour, minute))
        view?.showStartTime(lockConditions.startTime.timeFormat)
    }

    override fun onEndTimeSelected(hour: Int, minute: Int) {
        lockConditions = lockConditions.copy(endTime = timeToMillis(hour, minute))
        view?.showEndTime(lockConditions.endTime.timeFormat)
    }

    override fun onByDayTimeSelected(minute: Int) {
        // A pick of 0 stores -1L, the same as never set, and shows not selected; any other pick is
        // stored through minutesToMillis and shown back through millisToMinutes.
        lockConditions = lockConditions.copy(byDayLimit = if (minute != 0) minute.minutesToMillis else -1L)
        if (lockConditions.byDayLimit != -1L) view?.showByDayLimit(lockConditions.byDayLimit.millisToMinutes)
        else view?.showByDayLimitNotSelected()
    }

    override fun onDayOfWeekClick(day: DaysOfWeek) {
        val week = lockConditions.lockDayOfWeek
        lockConditions = lockConditions.copy(
            lockDayOfWeek = when (day) {
                // The new state comes from the constant's isSelected as it stands at the call; the
                // other six days keep theirs.
                DaysOfWeek.MONDAY -> week.copy(isMondayLocked = day.isSelected)
                DaysOfWeek.TUESDAY -> week.copy(isTuesdayLocked = day.isSelected)
                DaysOfWeek.WEDNESDAY -> week.copy(isWednesdayLocked = day.isSelected)
                DaysOfWeek.THURSDAY -> week.copy(isThursdayLocked = day.isSelected)
                DaysOfWeek.FRIDAY -> week.copy(isFridayLocked = day.isSelected)
                DaysOfWeek.SATURDAY -> week.copy(isSaturdayLocked = day.isSelected)
                DaysOfWeek.SUNDAY -> week.copy(isSundayLocked = day.isSelected)
            }
        )
    }

    override fun onLaunchLimitSelected(limit: Int) {
        // Same rule as the daily limit: 0 becomes -1, and any other limit is stored and shown as
        // given.
        lockConditions = lockConditions.copy(totalLaunchLimit = if (limit != 0) limit else -1)
        if (lockConditions.totalLaunchLimit != -1) view?.showLaunchLimit(limit)
        else view?.showLaunchLimitNotSelected()
    }

    override fun onPasswordEditClick() {
        // The dialog opens on "create", so an entry left from a dialog closed before its
        // confirmation is dropped.
        pinToConfirm = ""
        view?.showUpdatePasswordDialog()
    }

    override fun onInputNewPassword(password: String) =
        inputNewPassword(password, { view?.showPasswordConfirmation() }, { view?.showIncorrectPassword() }) {
            view?.showSavePasswordSuccess()
        }

    /**
     * A lock needs a day, a PIN when the PIN switch is on, and a time: with neither start nor end
     * time the lock service never locks it.
     */
    override fun onDoneClick(isPasswordEnabled: Boolean) {
        val week = lockConditions.lockDayOfWeek
        // Checks run in this order and only the first failure is shown: with no day and no PIN,
        // the day hint appears alone. A single set time, start or end, passes the last check.
        when {
            !(week.isMondayLocked || week.isTuesdayLocked || week.isWednesdayLocked || week.isThursdayLocked ||
                    week.isFridayLocked || week.isSaturdayLocked || week.isSundayLocked) -> view?.showHintSelectedDay()
            isPasswordEnabled && preferences.pin.isEmpty() -> view?.showHintCreatePassword()
            lockConditions.startTime == -1L && lockConditions.endTime == -1L -> view?.showHint()
            else -> saveLockObjects(lockConditions.copy(isPinEnable = isPasswordEnabled))
        }
    }

    override fun onBackClick() {
        view?.returnPreviousScreen()
    }

    private fun saveLockObjects(condition: LockConditions) {
        val inserts = items.toLockObjects(condition)
        // Kept in the shared disposables, so a detach before the insert ends drops both callbacks.
        subscriptions {
            dataRepository.lockObject.insertData(inserts)
                .observeOn(schedulers.ui)
                .subscribe({
                    // The counter of the saved kind grows by the batch size; isPinEnable picks
                    // both the counter and the list shown afterwards.
                    if (condition.isPinEnable) preferences.lockProtectedCounter += inserts.size
                    else preferences.lockCounter += inserts.size
                    logEvent.logEventAddedBlock()
                    // SpyService sets this hook to recheck the object in front, so a new lock on
                    // the open app takes effect.
                    appListeners.onUpdatedLockObject?.invoke()
                    view?.showLockListFragment(if (condition.isPinEnable) HomeListType.PROTECTED else HomeListType.BLOCK)
                }, {
                    view?.showErrorSave()
                })
        }
    }
}
