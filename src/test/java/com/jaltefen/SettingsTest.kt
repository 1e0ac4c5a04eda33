package com.jaltefen

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import com.jaltefen.domain.data.entity.lock_data.LockConditions
import com.jaltefen.domain.data.entity.lock_data.LockDayOfWeek
import com.jaltefen.domain.data.entity.lock_data.LockWebsiteData
import com.jaltefen.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val prefs get() = component.preferences

    /** Home's settings button, then the activity it started. */
    private fun openSettings(): SettingsActivity {
        val main = startApp().get()
        main.findViewById<View>(R.id.settings_image_button).performClick()
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun View.typePin(pin: String) = pin.forEach {
        findViewById<View>(resources.getIdentifier("digit_${it}_button", "id", context.packageName)).performClick()
    }

    private val dialog: Dialog get() = ShadowDialog.getLatestDialog()
    private fun SettingsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    private fun SettingsActivity.visible(id: Int) = window.decorView.visible(id)
    private fun SettingsActivity.editRedirect(site: String) {
        findViewById<View>(R.id.redirect_edit_button).performClick()
        val edit = dialog
        edit.findViewById<EditText>(R.id.redirect_edit_text).setText(site)
        edit.findViewById<View>(R.id.ok_button).performClick()
        waitUntil("redirect result") { dialog !== edit || text(R.id.redirect_text_view) == site }
    }

    @Test
    fun settingsAsNewUser() {
        var settings = openSettings()
        assertTrue(settings.visible(R.id.enable_password_switch))
        assertEquals(context.getString(R.string.pin_not_created), settings.text(R.id.password_text_view))
        settings.findViewById<SwitchCompat>(R.id.enable_password_switch).performClick()
        dialog.window!!.decorView.typePin("1234")
        dialog.window!!.decorView.typePin("1234")
        assertFalse(dialog.isShowing)
        assertEquals("1234", prefs.pin)
        assertTrue(prefs.isPasswordEnabled)
        assertEquals(context.getString(R.string.four_point_marker), settings.text(R.id.password_text_view))

        settings.editRedirect("example.org")
        assertEquals("example.org", prefs.redirectSites)
        assertEquals("example.org", settings.text(R.id.redirect_text_view))

        settings.findViewById<View>(R.id.back_pressed_image_button).tap()
        assertTrue(settings.isFinishing)

        // Reopened, the PIN pad asks first.
        settings = openSettings()
        assertFalse(settings.visible(R.id.enable_password_switch))
        val pad = settings.findViewById<View>(R.id.input_password_view)
        pad.typePin("9999")
        assertTrue(settings.visible(R.id.password_error_text_view))
        pad.typePin("1234")
        assertTrue(settings.visible(R.id.enable_password_switch))
        assertFalse(settings.visible(R.id.password_group))
        // A theme change recreates the screens, so it comes last.
        settings.findViewById<RadioButton>(R.id.dark_radio_button).performClick()
        assertTrue(prefs.isNightMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        settings.findViewById<RadioButton>(R.id.light_radio_button).performClick()
        assertFalse(prefs.isNightMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun pinDialogDismissedMismatchAndRefusedRedirect() {
        val site = LockWebsiteData("www.blocked.com", LockConditions(-1, -1, LockDayOfWeek(), -1, -1, false), id = 7)
        component.dataRepository.lockObject.insertData(listOf(site)).blockingGet()
        val settings = openSettings()
        val switch = settings.findViewById<SwitchCompat>(R.id.enable_password_switch)
        switch.performClick()
        dialog.cancel()
        idle()
        assertFalse(switch.isChecked)
        assertFalse(prefs.isPasswordEnabled)

        settings.findViewById<View>(R.id.password_edit_button).performClick()
        val pad = dialog.window!!.decorView
        pad.typePin("1111")
        pad.typePin("2222")
        assertTrue(pad.visible(R.id.password_error_text_view))
        assertEquals("", prefs.pin)
        dialog.cancel()
        idle()
        settings.findViewById<View>(R.id.password_edit_button).performClick()
        assertFalse(pad.visible(R.id.password_error_text_view))
        pad.typePin("1111")
        pad.typePin("1111")
        assertEquals("1111", prefs.pin)
        assertFalse(prefs.isPasswordEnabled)
        // With a PIN the switch only stores its state.
        switch.performClick()
        assertTrue(prefs.isPasswordEnabled && !dialog.isShowing)
        switch.performClick()
        assertFalse(prefs.isPasswordEnabled)

        settings.editRedirect("blocked.com/news")
        assertEquals(context.getString(R.string.hint_site_is_on_lock_list),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals("https://google.com", prefs.redirectSites)
    }
}
