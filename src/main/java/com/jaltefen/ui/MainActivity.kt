/*
 * Hosts the Home screen and, on launch and on each return from another app, decides which single
 * bottom sheet to show: the accessibility-and-overlay sheet, the usage-access sheet or the rate
 * sheet. showPrompts first refreshes the three stored permission flags through checkPermissions,
 * then picks the first unmet case. The sheets call back into this activity as their presenter.
 * isPromptShown stops a second sheet from opening over one that is already up, and every click
 * callback clears it so the next showPrompts can choose again.
 */
package com.jaltefen.ui

import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.jaltefen.R
import com.jaltefen.domain.component.ComponentProvider
import com.jaltefen.domain.mvp.base.BasePresenterImpl
import com.jaltefen.domain.mvp.dialog.OneEnableAccessBottomDialogMvp
import com.jaltefen.domain.mvp.dialog.RateUsBottomDialogMvp
import com.jaltefen.domain.mvp.dialog.TwoEnableAccessBottomDialogMvp
import com.jaltefen.domain.util.hasPassed
import com.jaltefen.service.SpyService
import com.jaltefen.ui.dialog.showOneAccessBottomDialog
import com.jaltefen.ui.dialog.showRateUsBottomDialog
import com.jaltefen.ui.dialog.showTwoAccessBottomDialog
import com.jaltefen.ui.home.HomeFragment
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The launcher screen: shows Home, and at the start of the app the permission prompts the lock
 * service needs, or the rate prompt when it is due.
 */
class MainActivity : AppCompatActivity(), OneEnableAccessBottomDialogMvp.Presenter,
    TwoEnableAccessBottomDialogMvp.Presenter, RateUsBottomDialogMvp.Presenter {

    /**
     * A getter rather than a cached value, so ComponentProvider.instance is read on every access
     * and a replaced instance, as the tests install one, is picked up.
     */
    private val component get() = ComponentProvider.instance
    private val preferences get() = component.preferences
    /**
     * True while a sheet opened by showPrompts is up. It is set before the sheet is shown and
     * reset in the else branch when no sheet is due.
     */
    private var isPromptShown = false

    /**
     * The screens keep what they show in plain fields, not in saved state, so an activity made
     * again (a theme change, a turn of the phone) starts again from Home.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null instead of savedInstanceState stops the fragment manager from restoring old
        // fragments, so only the HomeFragment added below is present.
        super.onCreate(null)
        setContentView(R.layout.activity_main)
        supportFragmentManager.beginTransaction().replace(R.id.container, HomeFragment()).commit()
        // Skipped when the system recreates the activity, because savedInstanceState is non-null
        // then, so the open event and the prompts run once per real start.
        if (savedInstanceState == null) {
            component.logEvent.logEventOpen()
            showPrompts()
        }
    }

    /**
     * Back from another app, such as a system settings screen, but not from this app's settings.
     */
    override fun onRestart() {
        super.onRestart()
        // A return from a system settings screen runs checkPermissions again, so a permission
        // granted there is logged and the next sheet, or none, is chosen.
        if (!BasePresenterImpl.isSettingsOpen) showPrompts()
    }

    private fun showPrompts() {
        // Runs before the when below, so the choice uses flags just read from the system and not
        // those stored on the last visit.
        checkPermissions()
        // The flag is cleared before offerRateLater, so only the very first start pushes the rate
        // offer time ahead here.
        if (preferences.isFirstStart) {
            preferences.isFirstStart = false
            offerRateLater()
        }
        // A sheet is already up: the flags above are still refreshed, but no second sheet opens.
        if (isPromptShown) return
        isPromptShown = true
        // Order sets priority. If either accessibility or overlay is missing, the two-permission
        // sheet wins even when usage access is also missing. The usage sheet comes only on a later
        // call once both are granted, and the rate sheet only after all three.
        when {
            !preferences.isAccessibilityGranted || !preferences.isOverlayGranted -> showTwoAccessBottomDialog(this)
            !preferences.isUsageStatsGranted -> showOneAccessBottomDialog(this)
            !preferences.isAgreedRate && preferences.timeLastOfferRate.hasPassed -> showRateUsBottomDialog(this)
            else -> isPromptShown = false
        }
    }

    /**
     * Stores each permission's state and logs each one newly granted, and all three once.
     */
    private fun checkPermissions() {
        val logEvent = component.logEvent
        // Splits the colon-separated list of enabled accessibility services and compares each
        // entry, parsed as a component name, with SpyService in this package. A null setting
        // becomes empty and gives false.
        val accessibility = Settings.Secure.getString(contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
            .orEmpty().split(':').any { ComponentName.unflattenFromString(it) == ComponentName(this, SpyService::class.java) }
        // Logs only when the stored flag goes from false to true, so a permission already seen as
        // granted is not logged again. A revoked one just stores false.
        if (accessibility && !preferences.isAccessibilityGranted) logEvent.logEventPermissionAccessibility()
        preferences.isAccessibilityGranted = accessibility

        val overlay = Settings.canDrawOverlays(this)
        if (overlay && !preferences.isOverlayGranted) logEvent.logEventPermissionOverlay()
        preferences.isOverlayGranted = overlay

        val appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // checkOpNoThrow returns a mode rather than throwing. Only MODE_ALLOWED counts, so
        // MODE_DEFAULT reads as not granted.
        @Suppress("DEPRECATION")
        val usageStats = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), packageName) ==
                AppOpsManager.MODE_ALLOWED
        if (usageStats && !preferences.isUsageStatsGranted) logEvent.logEventPermissionUsageStats()
        preferences.isUsageStatsGranted = usageStats

        // threePermissionsLogged makes this a one-time event across launches, even if a permission
        // is later revoked and granted again.
        if (accessibility && overlay && usageStats && !preferences.threePermissionsLogged) {
            logEvent.logEventThreePermissions()
            preferences.threePermissionsLogged = true
        }
    }

    /**
     * Stores now plus RATE_OFFER_DELAY_DAYS. A call at noon on day 1 stores noon on day 4.
     */
    private fun offerRateLater() {
        preferences.timeLastOfferRate = Calendar.getInstance().apply {
            timeInMillis += TimeUnit.DAYS.toMillis(RATE_OFFER_DELAY_DAYS)
        }
    }

    /**
     * Read by the two-permission sheet when it is built. This and isOverlayGranted return the
     * values stored by the last checkPermissions, not a live query.
     */
    override val isAccessibilityGranted: Boolean get() = preferences.isAccessibilityGranted

    override val isOverlayGranted: Boolean get() = preferences.isOverlayGranted

    override fun onAccessibilityClick() = openSettings(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))

    /**
     * The package URI opens the overlay setting for this app, not the general list.
     */
    override fun onOverlayClick() =
        openSettings(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))

    override fun onUsageStatsClick() = openSettings(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))

    /**
     * Setting isAgreedRate to true ends the rate sheet for good, because the rate case in
     * showPrompts needs it false.
     */
    override fun onRateClick() {
        isPromptShown = false
        preferences.isAgreedRate = true
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + packageName)))
    }

    /**
     * Declining only postpones the offer: the offer time moves three days on from now.
     */
    override fun onLaterClick() {
        isPromptShown = false
        offerRateLater()
    }

    private fun openSettings(intent: Intent) {
        // Cleared before leaving, so the onRestart that follows can show the next sheet that is
        // due.
        isPromptShown = false
        startActivity(intent)
    }

    companion object {
        private const val RATE_OFFER_DELAY_DAYS = 3L
        private const val STORE_PAGE = "https://play.google.com/store/apps/details?id="
    }
}
