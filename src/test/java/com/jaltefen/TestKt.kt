package com.jaltefen

import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.jaltefen.domain.component.ComponentProvider
import com.jaltefen.service.SpyService
import com.jaltefen.ui.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSettings

val context: Context get() = RuntimeEnvironment.getApplication()
val component: ComponentProvider get() = ComponentProvider.instance

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Runs the main looper until the condition holds; database work runs on the app's own threads.
 */
fun waitUntil(message: String = "condition", condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        idle()
        if (condition()) return
        assertTrue("timed out waiting for $message", System.currentTimeMillis() < deadline)
        Thread.sleep(10)
    }
}

/**
 * A finger's tap on the middle of the view, through its window as the system hands it on.
 */
fun View.tap() {
    val at = IntArray(2).also { getLocationInWindow(it) }
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + width / 2f, at[1] + height / 2f, 0))
    }
    idle()
}

/**
 * The three permissions the lock service needs, as the system settings would grant them.
 */
fun grantPermissions(accessibility: Boolean = true, overlay: Boolean = true, usageStats: Boolean = true) {
    Settings.Secure.putString(
        context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
        if (accessibility) ComponentName(context, SpyService::class.java).flattenToString() else ""
    )
    ShadowSettings.setCanDrawOverlays(overlay)
    shadowOf(context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager).setMode(
        AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName,
        if (usageStats) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED
    )
}

/**
 * An app with a launcher activity, as installed on the device.
 */
fun installApp(packageName: String, label: String) {
    val info = PackageInfo().apply {
        this.packageName = packageName
        applicationInfo = ApplicationInfo().apply {
            this.packageName = packageName
            nonLocalizedLabel = label
        }
    }
    val packageManager = shadowOf(context.packageManager)
    packageManager.installPackage(info)
    val activity = ComponentName(packageName, "$packageName.Main")
    packageManager.addActivityIfNotPresent(activity)
    packageManager.addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_MAIN).apply {
        addCategory(Intent.CATEGORY_LAUNCHER)
    })
}

/**
 * The app's start with every permission granted, so no prompt covers the screens.
 */
fun startApp(): ActivityController<MainActivity> {
    grantPermissions()
    return Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
}
