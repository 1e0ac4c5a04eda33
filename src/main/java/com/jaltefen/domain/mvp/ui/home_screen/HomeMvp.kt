/*
 * Home screen contract: the presenter sets the training hint, hands itself to the view as the
 * adapter's presenter and opens other screens, while the view reports clicks back.
 */
package com.jaltefen.domain.mvp.ui.home_screen

import com.jaltefen.domain.data.entity.enums.HomeListType
import com.jaltefen.domain.mvp.adapter.HomeAdapterMvp
import com.jaltefen.domain.mvp.base.BasePresenter

interface HomeMvp {
    interface View {
        var isShowTraining: Boolean
        fun initAdapter(presenter: HomeAdapterMvp.Presenter)
        fun initListeners()
        /**
         * HomePresenter does not use the returned Int.
         */
        fun showAddLockFragment(type: HomeListType): Int
        fun showLockListFragment(type: HomeListType): Int
        fun showPinFragment(): Int
        fun showSettingsActivity()
    }

    interface Presenter : BasePresenter<View> {
        fun onTrainingViewClick()
        fun onBlockListClick()
        fun onProtectedListClick()
        fun onSettingsClick()
    }
}
