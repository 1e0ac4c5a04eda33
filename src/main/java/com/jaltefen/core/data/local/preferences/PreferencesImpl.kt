/*
 * Implements the Preferences properties over the app's default SharedPreferences by mapping each
 * property to a fixed key and a default for unset keys. Every getter and setter goes through the
 * BasePreferences get and put overloads. Some setters then notify the matching AppListeners
 * callback, and that runs after the write. Because apply updates memory at once, a listener that
 * reads the property back sees the new value.
 */
package com.jaltefen.core.data.local.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.jaltefen.domain.component.AppListeners
import com.jaltefen.domain.data.entity.enums.HomeListType
import com.jaltefen.domain.data.local.Preferences
import com.jaltefen.domain.util.toCalendar
import java.util.Calendar

class PreferencesImpl(
    context: Context,
    private val appListeners: AppListeners
) : BasePreferences(context), Preferences {

    /**
     * This is the default preferences file that PreferenceManager returns, so these keys share it
     * with anything else written there and must not clash.
     */
    override fun Context.preferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(this)
    }

    /**
     * Reads as 0 until a value is first written.
     */
    override var timeLastUpdate: Long
        get() = get("time_of_last_update", 0L)
        set(value) {
            put("time_of_last_update", value)
        }

    /**
     * An unset key reads as 0L, which toCalendar turns into a Calendar from the stored
     * milliseconds.
     */
    override var timeLastOfferRate: Calendar
        get() = get("time_last_offer_rate", 0L).toCalendar
        set(value) {
            // Only the millisecond instant is stored, so the Calendar's time zone and locale are
            // not kept, and a read rebuilds it through toCalendar.
            put("time_last_offer_rate", value.timeInMillis)
        }

    override var timeStartService: Long
        get() = get("time_start_service", 0L)
        set(value) {
            put("time_start_service", value)
        }

    override var lockCounter: Int
        get() = get("lock_counter", 0)
        set(value) {
            put("lock_counter", value)
            // A null callback is skipped by the safe call, and then nothing is notified.
            appListeners.onUpdateLockedObjectCounter?.invoke(
                HomeListType.BLOCK,
                value
            )
        }

    override var eventLockedCounter: Int
        get() = get("event_locked_counter", 0)
        set(value) {
            put("event_locked_counter", value)
            // This reports under HomeListType.BLOCK, the same type that lockCounter uses, and
            // passes this counter's value.
            appListeners.onUpdateLockedObjectCounter?.invoke(
                HomeListType.BLOCK,
                value
            )
        }

    override var lockProtectedCounter: Int
        get() = get("lock_protected_counter", 0)
        set(value) {
            // This setter notifies no listener, unlike eventLockedProtectedCounter.
            put("lock_protected_counter", value)
        }

    override var eventLockedProtectedCounter: Int
        get() = get("event_locked_protected_counter", 0)
        set(value) {
            put("event_locked_protected_counter", value)
            // This is the only counter that reports under HomeListType.PROTECTED.
            appListeners.onUpdateLockedObjectCounter?.invoke(
                HomeListType.PROTECTED,
                value
            )
        }

    /**
     * The default is returned on read but is not written to the store until the setter runs.
     */
    override var redirectSites: String
        get() = get("redirect_sites", "https://google.com")
        set(value) {
            put("redirect_sites", value)
        }

    /**
     * Stored under the key "password", not "pin", so any code reading the file directly must use
     * that key. Unset reads as the empty string.
     */
    override var pin: String
        get() = get("password", "")
        set(value) {
            put("password", value)
        }

    override var userId: String
        get() = get("user_id", "")
        set(value) {
            put("user_id", value)
        }

    override var token: String
        get() = get("token", "")
        set(value) {
            put("token", value)
        }

    //boolean
    override var isOptOut: Boolean
        get() = get("is_opt_out", false)
        set(value) {
            put("is_opt_out", value)
        }

    override var isReminder: Boolean
        get() = get("is_reminder", false)
        set(value) {
            put("is_reminder", value)
        }

    override var isNightMode: Boolean
        get() = get("is_night_mode", false)
        set(value) {
            put("is_night_mode", value)
            // The night-mode callback gets the new flag only after it has been stored.
            appListeners.onUpdatedNightMode?.invoke(value)
        }

    /**
     * This key defaults to true, so a fresh install reads true until false is written. The same
     * holds for the lock, training, protected-lock, log-status and after-update flags.
     */
    override var isFirstStart: Boolean
        get() = get("is_first_start", true)
        set(value) {
            put("is_first_start", value)
        }

    override var isAgreedRate: Boolean
        get() = get("is_agreed_rate", false)
        set(value) {
            put("is_agreed_rate", value)
        }

    /**
     * The key "is_lock" differs from the property name.
     */
    override var isLockEnable: Boolean
        get() = get("is_lock", true)
        set(value) {
            put("is_lock", value)
        }

    override var isPasswordEnabled: Boolean
        get() = get("is_password_enabled", false)
        set(value) {
            put("is_password_enabled", value)
        }

    override var isShowTrainingFirst: Boolean
        get() = get("is_show_training_first", true)
        set(value) {
            put("is_show_training_first", value)
        }

    override var isShowTrainingSecond: Boolean
        get() = get("is_show_training_second", true)
        set(value) {
            put("is_show_training_second", value)
        }

    /**
     * The key "is_login_password_enabled" differs from the property name.
     */
    override var isLoginPinEnable: Boolean
        get() = get("is_login_password_enabled", false)
        set(value) {
            put("is_login_password_enabled", value)
        }

    override var isProtectedLockEnable: Boolean
        get() = get("is_protected_lock", true)
        set(value) {
            put("is_protected_lock", value)
        }

    override var isLoadLogSystemStatus: Boolean
        get() = get("is_load_log_system_status", true)
        set(value) {
            put("is_load_log_system_status", value)
        }

    override var isOverlayGranted: Boolean
        get() = get("is_permission_overlay_granted", false)
        set(value) {
            put("is_permission_overlay_granted", value)
        }

    override var isUsageStatsGranted: Boolean
        get() = get("is_permission_usage_stats_granted", false)
        set(value) {
            put("is_permission_usage_stats_granted", value)
        }

    override var isAccessibilityGranted: Boolean
        get() = get("is_permission_accessibility_granted", false)
        set(value) {
            put("is_permission_accessibility_granted", value)
        }

    override var isFirstLaunchAfterAppUpdate: Boolean
        get() = get("is_first_launch_after_app_update", true)
        set(value) {
            put("is_first_launch_after_app_update", value)
        }

    override var threePermissionsLogged: Boolean
        get() = get("three_permissions_logged", false)
        set(value) {
            put("three_permissions_logged", value)
        }

    /**
     * Increasing this value takes a get and then a set, which are two separate calls.
     */
    override var passwordEnteredCount: Int
        get() = get("password_entered_count", 0)
        set(value) {
            put("password_entered_count", value)
        }

}
