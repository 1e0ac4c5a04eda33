/*
 * Settings screen that acts as the passive view of a presenter. User actions on the password
 * switch, theme radio group, edit buttons and back button go to the presenter, and the presenter
 * answers by calling the show methods that update the widgets. Creating a password goes through
 * one dialog that is reused for the create, confirm, error and success steps. Entering an existing
 * password uses an inline input view that swaps visibility with the main group. Listeners are
 * attached only when the presenter calls initClickListeners.
 */
package com.jaltefen.ui.settings

import android.view.View
import android.widget.ImageButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.Group
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.jaltefen.R
import com.jaltefen.base.ui.BaseActivityMvp
import com.jaltefen.custom_view.CustomInputPasswordView
import com.jaltefen.domain.mvp.ui.settings_screen.SettingsMvp
import com.jaltefen.domain.mvp.ui.settings_screen.SettingsPresenter
import com.jaltefen.ui.dialog.InputPasswordDialog
import com.jaltefen.ui.dialog.showDialog
import com.jaltefen.ui.dialog.showRedirectEditDialog
import com.jaltefen.util.onClickListener
import com.jaltefen.util.toast

class SettingsActivity : BaseActivityMvp<SettingsMvp.Presenter, SettingsMvp.View>(),
    SettingsMvp.View {

    override val createPresenter: SettingsPresenter by lazy { SettingsPresenter() }

    override val layoutRes: Int
        get() = R.layout.activity_settings

    /**
     * Built on first use and then reused, so each show method must reset the title and clear the
     * input itself. Typed input goes to onInputNewPassword, and dismissal goes to
     * onDismissInputPasswordDialog.
     */
    private val inputPasswordDialog: InputPasswordDialog by lazy {
        InputPasswordDialog(this).apply {
            onInputPasswordListener { input ->
                presenter.onInputNewPassword(input)
            }
            onDismissListener(presenter::onDismissInputPasswordDialog)
        }
    }

    /**
     * Setting isChecked in code fires the checked-change listener when the state actually changes.
     * If initClickListeners has already run, the call therefore also reaches
     * onPasswordSwitchClick.
     */
    override fun showStatesSwitchPassword(isChecked: Boolean) {
        findViewById<SwitchMaterial>(R.id.enable_password_switch).isChecked = isChecked
    }

    override fun showPasswordCreated() {
        findViewById<MaterialTextView>(R.id.password_text_view)
            .text = getString(R.string.four_point_marker)
    }

    override fun showPasswordNotCreated() {
        findViewById<MaterialTextView>(R.id.password_text_view)
            .text = getString(R.string.pin_not_created)
    }

    override fun showStatesSwitchDarkTheme(isChecked: Boolean) {
        // True selects the dark button and false selects the light one. As with the switch,
        // check() fires the group's listener if one is attached.
        findViewById<RadioGroup>(R.id.theme_radio_group).check(
            if (isChecked) {
                R.id.dark_radio_button
            } else {
                R.id.light_radio_button
            }
        )
    }

    override fun showSiteRedirect(redirect: String) {
        findViewById<MaterialTextView>(R.id.redirect_text_view).text = redirect
        val editRedirect = findViewById<MaterialButton>(R.id.redirect_edit_button)
        // Rebinds the edit button on every call, so the dialog always opens with the latest
        // redirect value and saves through onRedirectSaveClick.
        editRedirect.showRedirectEditDialog(redirect, presenter::onRedirectSaveClick)
    }

    override fun initClickListeners(redirect: String) {
        findViewById<SwitchMaterial>(R.id.enable_password_switch).setOnCheckedChangeListener { _, isChecked ->
            presenter.onPasswordSwitchClick(isChecked)
        }
        findViewById<RadioGroup>(R.id.theme_radio_group).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.light_radio_button -> presenter.onDarkThemeSwitchClick(false)
                R.id.dark_radio_button -> presenter.onDarkThemeSwitchClick(true)
            }
        }
        findViewById<MaterialButton>(R.id.password_edit_button).onClickListener(presenter::onPasswordEditClick)
        findViewById<ImageButton>(R.id.back_pressed_image_button).onClickListener(presenter::onBackClick)
    }

    override fun showUpdatePasswordDialog() {
        inputPasswordDialog.apply {
            // First step of creating a password: the title is set, earlier input is cleared, and
            // the dialog is shown.
            setTitle(getString(R.string.create_passcod))
            clearPassword()
            show()
        }
    }

    override fun showPasswordConfirmation() {
        // The dialog is already open at this step, so only the title changes and the first entry
        // is cleared for the second entry.
        inputPasswordDialog.apply {
            setTitle(getString(R.string.confirm_passcode))
            clearPassword()
        }
    }

    override fun showIncorrectPassword() {
        inputPasswordDialog.incorrectPassword()
    }

    override fun returnPreviousScreen() {
        onBackPressed()
    }

    override fun cancelDarkTheme() {
        // Sets the app-wide default night mode, so AppCompat applies it to all activities, not
        // only this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    override fun applyDarkTheme() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    override fun showSavePasswordSuccess() {
        // The input is cleared before the dialog closes, so a later reopen starts empty.
        inputPasswordDialog.apply {
            clearPassword()
            cancel()
        }
        findViewById<MaterialTextView>(R.id.password_text_view)
            .text = getString(R.string.four_point_marker)
        toast(R.string.save_passcode)
    }

    override fun showEnterPassword() {
        findViewById<Group>(R.id.main_group).visibility = View.GONE
        findViewById<View>(R.id.password_group).visibility = View.VISIBLE
        // A new listener is attached on each call, and it routes every entry to onInputPassword.
        findViewById<CustomInputPasswordView>(R.id.input_password_view).onInputPasswordListener {
            presenter.onInputPassword(it)
        }
    }

    override fun showMainGroup() {
        // Clears the typed code before the input view is hidden.
        findViewById<CustomInputPasswordView>(R.id.input_password_view).clearPassword()
        findViewById<Group>(R.id.main_group).visibility = View.VISIBLE
        findViewById<View>(R.id.password_group).visibility = View.GONE
    }

    override fun showNotRedirectDialog() {
        showDialog(R.string.site_is_on_lock_list, R.string.hint_site_is_on_lock_list)
    }

    override fun showPasswordNotCorrect() {
        findViewById<CustomInputPasswordView>(R.id.input_password_view).incorrectPassword()
    }
}
