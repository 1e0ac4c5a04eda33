/*
 * Settings screen contract: the view shows the switch states, whether a PIN exists and the
 * redirect site, and offers the PIN prompt or the main group; the presenter gets PIN entries,
 * dialog dismissal, redirect saves, switch clicks and back.
 */
package com.jaltefen.domain.mvp.ui.settings_screen

import com.jaltefen.domain.mvp.base.BasePresenter

interface SettingsMvp {
    interface View {
        fun showStatesSwitchPassword(isChecked: Boolean)
        fun showPasswordCreated()
        fun showPasswordNotCreated()
        fun showStatesSwitchDarkTheme(isChecked: Boolean)
        fun showSiteRedirect(redirect: String)
        fun initClickListeners(redirect: String)
        fun showUpdatePasswordDialog()
        fun showPasswordConfirmation()
        fun showIncorrectPassword()
        fun returnPreviousScreen()
        fun cancelDarkTheme()
        fun applyDarkTheme()
        fun showSavePasswordSuccess()
        /**
         * Shown on open in place of showMainGroup when the password is on and a PIN exists.
         */
        fun showEnterPassword()
        fun showMainGroup()
        fun showNotRedirectDialog()
        fun showPasswordNotCorrect()
    }

    interface Presenter : BasePresenter<View> {
        fun onInputNewPassword(password: String)
        fun onDismissInputPasswordDialog()
        fun onRedirectSaveClick(redirect: String)
        fun onPasswordSwitchClick(isChecked: Boolean)
        fun onDarkThemeSwitchClick(isDark: Boolean)
        fun onPasswordEditClick()
        fun onBackClick()
        fun onInputPassword(password: String)
    }
}
