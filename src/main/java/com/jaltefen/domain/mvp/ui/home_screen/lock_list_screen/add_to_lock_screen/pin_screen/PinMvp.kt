/*
 * PIN creation screen contract: the view sends each entered PIN, the presenter asks for
 * confirmation or reports a mismatch, then shows a dialog whose OK leads to the protected list.
 */
package com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.add_to_lock_screen.pin_screen

import com.jaltefen.domain.data.entity.enums.HomeListType
import com.jaltefen.domain.mvp.base.BasePresenter

interface PinMvp {
    interface View {
        fun initListeners()
        fun showTitleCreatedPassword()
        fun showPasswordConfirmation()
        fun showIncorrectPassword()
        fun showLoginPinEnableDialog()
        fun showHomeFragment(type: HomeListType)
        fun showErrorSave()
    }

    interface Presenter : BasePresenter<View> {
        fun onInputPassword(password: String)
        fun onLoginPinEnableOkClick()
    }
}
