/*
 * Lock conditions screen contract: the view reports chosen times, days, limits, PIN entries and
 * Done, and the presenter answers with what to show, hints for a missing day, PIN or time, and the
 * list to return to.
 */
package com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.add_to_lock_screen.lock_conditions_screen

import com.jaltefen.domain.data.entity.enums.DaysOfWeek
import com.jaltefen.domain.data.entity.enums.HomeListType
import com.jaltefen.domain.data.entity.lock_data.LockDayOfWeek
import com.jaltefen.domain.mvp.base.BasePresenter

interface LockConditionsMvp {
    interface View {
        fun initLockingConditionsListeners()
        fun showLockDayOfWeek(dayOfWeek: LockDayOfWeek)
        fun showPassword()
        fun showStartTime(time: String)
        fun showEndTime(time: String)
        fun showLaunchLimit(limit: Int)
        fun showLaunchLimitNotSelected()
        fun showByDayLimit(minutes: Long)
        fun showByDayLimitNotSelected()
        fun showHint()
        fun showHintSelectedDay()
        fun showHintCreatePassword()
        fun showPasswordConfirmation()
        fun showUpdatePasswordDialog()
        fun showIncorrectPassword()
        fun showSavePasswordSuccess()
        fun showLockListFragment(type: HomeListType)
        fun showErrorSave()
        fun returnPreviousScreen()
    }

    interface Presenter : BasePresenter<View> {
        fun onInputNewPassword(password: String)
        fun onStartTimeSelected(hour: Int, minute: Int)
        fun onEndTimeSelected(hour: Int, minute: Int)
        /**
         * A value of 0 means no daily limit; LockConditionsPresenter then shows it as not
         * selected.
         */
        fun onByDayTimeSelected(minute: Int)
        fun onDayOfWeekClick(day: DaysOfWeek)
        /**
         * Likewise, 0 means no launch limit.
         */
        fun onLaunchLimitSelected(limit: Int)
        fun onPasswordEditClick()
        /**
         * Carries the PIN switch state, which the presenter checks against the stored PIN.
         */
        fun onDoneClick(isPasswordEnabled: Boolean)
        fun onBackClick()
    }
}
