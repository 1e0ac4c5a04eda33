/*
 * Lock list screen contract for one list type, block or protected: the view shows titles, the lock
 * switch, counters and service time, and passes clicks and switch changes to the presenter, which
 * opens the add, edit, statistics or settings screens.
 */
package com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen

import com.jaltefen.domain.data.entity.enums.HomeListType
import com.jaltefen.domain.data.entity.lock_data.LockObjectData
import com.jaltefen.domain.mvp.base.BasePresenter

interface LockListMvp {
    interface View {
        var isShowTraining: Boolean
        fun titleToolbarText(type: HomeListType)
        fun hintText(type: HomeListType)
        fun initTypeButton(type: HomeListType)
        fun initClickListeners()
        fun initLockSwitch(isChecked: Boolean)
        fun initLockListAdapter(adapterPresenter: LockListPresenter)
        fun showLockedObjectCounter(counter: Int)
        /**
         * Service time arrives already split into hours and minutes.
         */
        fun showServiceTime(hour: Long, minutes: Long)
        fun showListVisibility(isNotEmpty: Boolean)
        fun showAddToLockFragment(type: HomeListType): Int
        fun showEditLockObjectFragment(item: LockObjectData, type: HomeListType): Int
        fun showStatisticsFragment(isLockedStatistics: Boolean): Int
        fun showSettingsScreen()
        fun showError(): Unit?
        fun showNewList(type: HomeListType)
    }

    interface Presenter : BasePresenter<View> {
        fun onBlockListClick()
        fun onProtectedListClick()
        fun onTrainingViewClick()
        /**
         * The nullable Int fits a body returning the Int of a show call made through a nullable
         * view.
         */
        fun onClickAddToLock(): Int?
        fun onClickLockSwitch(isChecked: Boolean)
        fun onTimeStatisticsClick(): Int?
        fun onLockStatisticsClick(): Int?
        fun onSettingsClick()
    }
}
