package com.jaltefen

import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.appsflyer.AppsFlyerLib
import com.jaltefen.core.data.remote.LogEventImpl
import com.jaltefen.domain.component.ComponentProvider
import com.jaltefen.domain.component.LogEvent
import com.jaltefen.ui.MainActivity
import com.jaltefen.ui.dialog.OneEnableAccessBottomDialog
import com.jaltefen.ui.dialog.RateUsBottomDialog
import com.jaltefen.ui.dialog.TwoEnableAccessBottomDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.lang.reflect.Proxy
import java.util.Calendar
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PromptsTest {
    private val prefs get() = component.preferences
    private val dialog: Dialog? get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    private val events = mutableListOf<String>()
    private val sdkEvents get() = ShadowLog.getLogs().count { it.tag.startsWith("AppsFlyer") }

    /** The SDK logs each event it is handed (no dev key, so it sends none); LogEvent calls are recorded. */
    @Before
    fun spyLogEvent() {
        AppsFlyerLib.getInstance().setDebugLog(true)
        val real = component.logEvent
        val spy = Proxy.newProxyInstance(LogEvent::class.java.classLoader, arrayOf(LogEvent::class.java)) { _, m, args ->
            events += m.name
            m.invoke(real, *args.orEmpty())
        } as LogEvent
        with(component) {
            ComponentProvider.instance = ComponentProvider(context, preferences, schedulers, spy, util, appListeners, dataRepository)
        }
    }

    /** Leaves the app and comes back to it. */
    private fun ActivityController<MainActivity>.back() = pause().stop().restart().start().resume().also { idle() }

    private fun ActivityController<MainActivity>.tap(button: Int, action: String) {
        dialog!!.findViewById<View>(button).performClick()
        assertEquals(action, shadowOf(get()).nextStartedActivity.action)
        assertNull(dialog)
    }

    @Test
    fun permissionPromptsFromFirstStart() {
        grantPermissions(false, false, false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
        assertTrue(dialog is TwoEnableAccessBottomDialog)
        main.tap(R.id.accessibility_button, Settings.ACTION_ACCESSIBILITY_SETTINGS)
        main.back()
        assertTrue(dialog!!.findViewById<View>(R.id.accessibility_button).isEnabled)
        main.tap(R.id.accessibility_button, Settings.ACTION_ACCESSIBILITY_SETTINGS)
        // The system stores the service in its short form.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "a.b/.C:com.jaltefen/.service.SpyService")
        main.back()
        assertFalse(dialog!!.findViewById<View>(R.id.accessibility_button).isEnabled)
        main.tap(R.id.overlay_button, Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        grantPermissions(true, true, false)
        main.back()
        assertTrue(dialog is OneEnableAccessBottomDialog)
        main.tap(R.id.usage_stats_button, Settings.ACTION_USAGE_ACCESS_SETTINGS)
        grantPermissions()
        main.back()
        main.back()
        assertNull(dialog)
        assertEquals(listOf("logEventOpen", "logEventPermissionAccessibility", "logEventPermissionOverlay",
            "logEventPermissionUsageStats", "logEventThreePermissions"), events)
        assertEquals(events.size, sdkEvents)
        assertTrue(prefs.threePermissionsLogged && prefs.isAccessibilityGranted && prefs.isOverlayGranted && prefs.isUsageStatsGranted)
    }

    @Test
    fun rateOfferOnlyWhenDue() {
        val main = startApp()
        val inThreeDays = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3)
        assertTrue(Math.abs(prefs.timeLastOfferRate.timeInMillis - inThreeDays) < 60_000)
        assertNull(dialog)
        val due = { prefs.timeLastOfferRate = Calendar.getInstance().apply { add(Calendar.MINUTE, -1) } }
        due()
        // Back from the app's own settings: no prompt.
        main.get().findViewById<View>(R.id.settings_image_button).performClick()
        shadowOf(main.get()).nextStartedActivity
        main.back()
        assertNull(dialog)
        main.back()
        val rate = dialog as RateUsBottomDialog
        main.back()
        assertSame(rate, ShadowDialog.getLatestDialog())
        rate.findViewById<View>(R.id.later_button)!!.performClick()
        assertTrue(prefs.timeLastOfferRate.timeInMillis >= inThreeDays)
        assertFalse(prefs.isAgreedRate)
        main.back()
        assertNull(dialog)

        due()
        main.back()
        dialog!!.findViewById<View>(R.id.rate_button).performClick()
        val store = shadowOf(main.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.jaltefen", store.dataString)
        assertTrue(store.`package` == null && store.component == null)
        assertTrue(prefs.isAgreedRate)
        main.back()
        assertNull(dialog)
    }

    @Test
    fun logEventImplGoesThroughAppsFlyer() {
        with(LogEventImpl(context)) {
            logEventOpen(); logEventPermissionAccessibility(); logEventPermissionOverlay()
            logEventPermissionUsageStats(); isSystemActive(true); logEventThreePermissions(); logEventAddedBlock()
            listOf(1, 2, 10, 30).forEach { logEventEnteredPassword(it) }
        }
        assertEquals(10, sdkEvents)
    }
}
