/*
 * Runs the shared two-step entry, which stores the PIN before onSaved, and then inserts the items
 * with protectedLockConditions.
 */
package com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.add_to_lock_screen.pin_screen

import com.jaltefen.domain.data.entity.DataParent
import com.jaltefen.domain.data.entity.enums.HomeListType
import com.jaltefen.domain.mvp.base.BasePresenterImpl
import com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.add_to_lock_screen.protectedLockConditions
import com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.add_to_lock_screen.toLockObjects

/**
 * Creates the PIN, then saves the chosen items as protected objects.
 */
class PinPresenter(private val items: List<DataParent>) :
    BasePresenterImpl<PinMvp.View>(), PinMvp.Presenter {

    override fun onCreate() {
        view?.showTitleCreatedPassword()
        view?.initListeners()
    }

    override fun onInputPassword(password: String) =
        inputNewPassword(password, { view?.showPasswordConfirmation() }, { view?.showIncorrectPassword() }) {
            // A failed insert keeps the new PIN stored but leaves PIN login off and the counter
            // unchanged.
            saveLockObjects()
        }

    override fun onLoginPinEnableOkClick() {
        view?.showHomeFragment(HomeListType.PROTECTED)
    }

    private fun saveLockObjects() {
        // All items share protectedLockConditions, unlike LockConditionsPresenter, which builds
        // them from the user's picks.
        val inserts = items.toLockObjects(protectedLockConditions)
        subscriptions {
            dataRepository.lockObject.insertData(inserts)
                .observeOn(schedulers.ui)
                .subscribe({
                    preferences.lockProtectedCounter += inserts.size
                    // PIN login is turned on only after the objects are saved.
                    preferences.isLoginPinEnable = true
                    logEvent.logEventAddedBlock()
                    appListeners.onUpdatedLockObject?.invoke()
                    // The flow ends at this dialog; its OK, onLoginPinEnableOkClick, opens the
                    // protected list.
                    view?.showLoginPinEnableDialog()
                }, {
                    view?.showErrorSave()
                })
        }
    }
}
