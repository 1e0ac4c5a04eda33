/*
 * Contract of the screen that edits one saved lock object: the view shows its name, times, days,
 * limits and PIN switch, and passes each change, PIN entry, Done or remove to the presenter, which
 * answers with hints, save or delete errors and the way back.
 */
package com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.edit_lock_object_screen

import com.jaltefen.domain.data.entity.enums.DaysOfWeek
import com.jaltefen.domain.data.entity.lock_data.LockDayOfWeek
import com.jaltefen.domain.mvp.base.BasePresenter

interface EditLockObjectMvp {
    interface View {
        var isBlockedGroupVisible: Boolean
        fun showObjectNameInTitle(name: String)
        fun showStartTime(time: String)
        fun showEndTime(time: String)
        fun showLockDayOfWeek(lockDayOfWeek: LockDayOfWeek)
        fun showLaunchLimit(limit: Int)
        fun showLaunchLimitNotSelected()
        fun showByDayLimit(dayLimit: Long)
        fun showByDayLimitNotSelected()
        fun showStatesPasswordSwitch(isPasswordEnable: Boolean)
        fun showPassword()
        fun initLockingConditionsListeners()
        fun showUpdatePasswordDialog()
        fun showPasswordConfirmation()
        fun showSavePasswordSuccess(): Unit?
        fun showIncorrectPassword()
        fun showHintCreatePassword(): Unit?
        fun showErrorSave(): Unit?
        fun showErrorDelete(): Unit?
        fun returnPreviousScreen()
    }

    interface Presenter : BasePresenter<View> {
        fun onStartTimeSelected(hour: Int, minute: Int)
        fun onEndTimeSelected(hour: Int, minute: Int)
        fun onLaunchLimitSelected(limit: Int)
        fun onDayOfWeekClick(day: DaysOfWeek)
        fun onByDayTimeSelected(minute: Int)
        /**
         * Reports the PIN switch as it changes, unlike LockConditionsMvp, where its state comes
         * only with Done.
         */
        fun onPasswordCheckedChange(isChecked: Boolean)
        /**
         * The Unit? return types fit bodies written as view?.call().
         */
        fun onPasswordEditClick(): Unit?
        fun onInputNewPassword(password: String): Unit?
        fun onDoneClick(): Unit?
        fun onRemoveClick()
        fun onBackClick(): Unit?
    }
}
