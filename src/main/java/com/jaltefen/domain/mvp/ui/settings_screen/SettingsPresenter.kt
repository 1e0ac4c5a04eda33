package com.jaltefen.domain.mvp.ui.settings_screen

import com.jaltefen.domain.data.entity.lock_data.LockWebsiteData
import com.jaltefen.domain.mvp.base.BasePresenterImpl
import com.jaltefen.domain.util.isUrl
import com.jaltefen.domain.util.urlHost

/**
 * Settings behind the PIN when the password is on: the password switch, the PIN, the theme and
 * the site blocked websites are sent to.
 */
class SettingsPresenter : BasePresenterImpl<SettingsMvp.View>(), SettingsMvp.Presenter {

    // The password switch was turned on without a PIN, so one is being created for it.
    private var isPasswordSwitchWaiting = false

    override fun onCreate() {
        view?.run {
            if (preferences.isPasswordEnabled && preferences.pin.isNotEmpty()) showEnterPassword() else showMainGroup()
            showStatesSwitchPassword(preferences.isPasswordEnabled)
            if (preferences.pin.isEmpty()) showPasswordNotCreated() else showPasswordCreated()
            showStatesSwitchDarkTheme(preferences.isNightMode)
            showSiteRedirect(preferences.redirectSites)
            initClickListeners(preferences.redirectSites)
        }
    }

    override fun onInputPassword(password: String) {
        if (password == preferences.pin) view?.showMainGroup() else view?.showPasswordNotCorrect()
    }

    override fun onPasswordSwitchClick(isChecked: Boolean) {
        if (isChecked && preferences.pin.isEmpty()) {
            isPasswordSwitchWaiting = true
            view?.showUpdatePasswordDialog()
        } else {
            preferences.isPasswordEnabled = isChecked
        }
    }

    override fun onPasswordEditClick() {
        view?.showUpdatePasswordDialog()
    }

    override fun onInputNewPassword(password: String) =
        inputNewPassword(password, { view?.showPasswordConfirmation() }, { view?.showIncorrectPassword() }) {
            if (isPasswordSwitchWaiting) preferences.isPasswordEnabled = true
            isPasswordSwitchWaiting = false
            view?.showSavePasswordSuccess()
        }

    /**
     * Leaving the dialog without a PIN turns the password switch off again.
     */
    override fun onDismissInputPasswordDialog() {
        pinToConfirm = ""
        if (isPasswordSwitchWaiting && preferences.pin.isEmpty()) {
            isPasswordSwitchWaiting = false
            view?.showStatesSwitchPassword(false)
        }
    }

    override fun onDarkThemeSwitchClick(isDark: Boolean) {
        preferences.isNightMode = isDark
        if (isDark) view?.applyDarkTheme() else view?.cancelDarkTheme()
    }

    /**
     * A site on the lock list can't be the redirect: the browser would be sent to a blocked site.
     */
    override fun onRedirectSaveClick(redirect: String) {
        if (!redirect.isUrl) return
        subscriptions {
            dataRepository.lockObject.loadData
                .observeOn(schedulers.ui)
                .subscribe({ list ->
                    if (list.any { it is LockWebsiteData && it.name.urlHost == redirect.urlHost }) {
                        view?.showNotRedirectDialog()
                    } else {
                        preferences.redirectSites = redirect
                        view?.showSiteRedirect(redirect)
                    }
                }, {})
        }
    }

    override fun onBackClick() {
        view?.returnPreviousScreen()
    }
}
