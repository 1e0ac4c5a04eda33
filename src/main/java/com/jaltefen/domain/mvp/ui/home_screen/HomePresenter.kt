/*
 * Drives the home screen: onCreate reads the training flag and wires the adapter, whose row clicks
 * come back here through onItemClick; other clicks open a lock list or settings.
 */
package com.jaltefen.domain.mvp.ui.home_screen

import com.jaltefen.domain.data.entity.enums.HomeListType
import com.jaltefen.domain.mvp.adapter.HomeAdapterMvp
import com.jaltefen.domain.mvp.base.BasePresenterImpl

class HomePresenter : BasePresenterImpl<HomeMvp.View>(), HomeMvp.Presenter, HomeAdapterMvp.Presenter {

    override fun onCreate() {
        view?.run {
            isShowTraining = preferences.isShowTrainingFirst
            initAdapter(this@HomePresenter)
            initListeners()
        }
    }

    override fun onStart() {
        // Clears the flag that onSettingsClick set, each time this screen starts again.
        setSettingsOpen(false)
    }

    override fun onTrainingViewClick() {
        // Stored, so the hint stays hidden on later launches as well.
        preferences.isShowTrainingFirst = false
        view?.isShowTraining = false
    }

    override fun onBlockListClick() {
        view?.showLockListFragment(HomeListType.BLOCK)
    }

    override fun onProtectedListClick() {
        view?.showLockListFragment(HomeListType.PROTECTED)
    }

    override fun onSettingsClick() {
        // Set before the screen opens, so the flag is already true when this one stops.
        setSettingsOpen(true)
        view?.showSettingsActivity()
    }

    /**
     * A row of the list types starts adding to that list.
     */
    override fun onItemClick(type: HomeListType) {
        view?.showAddLockFragment(type)
    }
}
