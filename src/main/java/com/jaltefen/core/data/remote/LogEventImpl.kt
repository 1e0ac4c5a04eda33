/*
 * Reports analytics events to the AppsFlyer SDK. Each method logs one event under a constant name
 * with a parameter map. Under EVENT_START the map holds the current wall-clock time formatted by
 * serverDateFormat, and it adds either a CONTENT message or, for isSystemActive, a SUCCESS flag.
 * The SDK instance comes from its singleton on the first log call. logEventEnteredPassword logs
 * only at the counts 1, 10 and 30.
 */
package com.jaltefen.core.data.remote

import android.content.Context
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AppsFlyerLib
import com.jaltefen.domain.component.LogEvent
import com.jaltefen.domain.util.serverDateFormat

class LogEventImpl(
    private val context: Context
) : LogEvent {

    /**
     * Fetched on the first log call instead of at construction.
     */
    private val appsFlyer: AppsFlyerLib by lazy {
        AppsFlyerLib.getInstance()
    }

    override fun logEventOpen() {
        // The application context is passed rather than the stored one, so an Activity given to
        // the constructor never reaches the SDK.
        appsFlyer.logEvent(
            context.applicationContext,
            OPEN_APP,
            hashMapOf<String, Any>(
                AFInAppEventParameterName.EVENT_START to System.currentTimeMillis().serverDateFormat,
                AFInAppEventParameterName.CONTENT to MESSAGE_OPEN_APP
            )
        )
    }

    /**
     * The timestamp is taken when this method is called, not when the SDK sends the event.
     */
    override fun logEventPermissionAccessibility() {
        appsFlyer.logEvent(
            context.applicationContext,
            ACCESSIBILITY,
            hashMapOf<String, Any>(
                AFInAppEventParameterName.EVENT_START to System.currentTimeMillis().serverDateFormat,
                AFInAppEventParameterName.CONTENT to MESSAGE_ACCESSIBILITY
            )
        )
    }

    override fun logEventPermissionOverlay() {
        appsFlyer.logEvent(
            context.applicationContext,
            OVERLAY,
            hashMapOf<String, Any>(
                AFInAppEventParameterName.EVENT_START to System.currentTimeMillis().serverDateFormat,
                AFInAppEventParameterName.CONTENT to MESSAGE_OVERLAY
            )
        )
    }

    override fun logEventPermissionUsageStats() {
        appsFlyer.logEvent(
            context.applicationContext,
            USAGE_STATS,
            hashMapOf<String, Any>(
                AFInAppEventParameterName.EVENT_START to System.currentTimeMillis().serverDateFormat,
                AFInAppEventParameterName.CONTENT to MESSAGE_USAGE_STATS
            )
        )
    }

    /**
     * This method uses MESSAGE_IS_SYSTEM_ACTIVE as the event name, and it sends the Boolean under
     * SUCCESS with no CONTENT entry.
     */
    override fun isSystemActive(isSystemActive: Boolean) {
        appsFlyer.logEvent(
            context.applicationContext,
            MESSAGE_IS_SYSTEM_ACTIVE,
            hashMapOf<String, Any>(
                AFInAppEventParameterName.EVENT_START to System.currentTimeMillis().serverDateFormat,
                AFInAppEventParameterName.SUCCESS to isSystemActive
            )
        )
    }

    /**
     * This reports the event named by ALL_PERMISSIONS, with the user_granted_three_permissions
     * message as CONTENT.
     */
    override fun logEventThreePermissions() {
        appsFlyer.logEvent(
            context.applicationContext,
            ALL_PERMISSIONS,
            hashMapOf<String, Any>(
                AFInAppEventParameterName.EVENT_START to System.currentTimeMillis().serverDateFormat,
                AFInAppEventParameterName.CONTENT to MESSAGE_ALL_PERMISSIONS
            )
        )
    }

    /**
     * The same event covers both a site and an app added to the blocked list.
     */
    override fun logEventAddedBlock() {
        appsFlyer.logEvent(
            context.applicationContext,
            ADDED_SITE,
            hashMapOf<String, Any>(
                AFInAppEventParameterName.EVENT_START to System.currentTimeMillis().serverDateFormat,
                AFInAppEventParameterName.CONTENT to MESSAGE_ADDED_SITE
            )
        )
    }

    override fun logEventEnteredPassword(count: Int) {
        // There is no else branch, so only exact matches log. For example, a count of 10 sends
        // af_password_10, while 11, 0 or a negative count sends nothing.
        when (count) {
            1 -> appsFlyer.logEvent(
                context.applicationContext,
                ENTERED_PASSWORD_1,
                hashMapOf<String, Any>(
                    AFInAppEventParameterName.EVENT_START to System.currentTimeMillis().serverDateFormat,
                    AFInAppEventParameterName.CONTENT to MESSAGE_ENTERED_PASSWORD_1
                )
            )

            // The count itself is not sent, because the event name already encodes the threshold.
            10 -> appsFlyer.logEvent(
                context.applicationContext,
                ENTERED_PASSWORD_10,
                hashMapOf<String, Any>(
                    AFInAppEventParameterName.EVENT_START to System.currentTimeMillis().serverDateFormat,
                    AFInAppEventParameterName.CONTENT to MESSAGE_ENTERED_PASSWORD_10
                )
            )

            // This is the highest threshold. Counts above 30 never log again.
            30 -> appsFlyer.logEvent(
                context.applicationContext,
                ENTERED_PASSWORD_30,
                hashMapOf<String, Any>(
                    AFInAppEventParameterName.EVENT_START to System.currentTimeMillis().serverDateFormat,
                    AFInAppEventParameterName.CONTENT to MESSAGE_ENTERED_PASSWORD_30
                )
            )
        }
    }

    /**
     * Event names are the first argument to logEvent, and the messages go in as the CONTENT value.
     */
    companion object {
        //events
        private const val OPEN_APP = "af_open_app"
        private const val ACCESSIBILITY = "af_accessibility"
        private const val OVERLAY = "af_overlay"
        private const val USAGE_STATS = "af_usage_stats"
        /**
         * Despite the MESSAGE_ prefix, this constant is used as an event name and carries no af_
         * prefix.
         */
        private const val MESSAGE_IS_SYSTEM_ACTIVE = "is_system_active"
        private const val ALL_PERMISSIONS = "af_three_permissions"
        private const val ADDED_SITE = "af_added_site_or_app"
        private const val ENTERED_PASSWORD_1 = "af_password_1"
        private const val ENTERED_PASSWORD_10 = "af_password_10"
        private const val ENTERED_PASSWORD_30 = "af_password_30"

        //messages
        private const val MESSAGE_OPEN_APP = "open_app"
        private const val MESSAGE_ACCESSIBILITY = "permission_accessibility_granted"
        private const val MESSAGE_OVERLAY = "permission_overlay_granted"
        private const val MESSAGE_USAGE_STATS = "permission_usage_stats_granted"
        private const val MESSAGE_ALL_PERMISSIONS = "user_granted_three_permissions"
        private const val MESSAGE_ADDED_SITE = "user_added_site_or_app_to_blocked"
        private const val MESSAGE_ENTERED_PASSWORD_1 = "user_entered_password_1_time"
        private const val MESSAGE_ENTERED_PASSWORD_10 = "user_entered_password_10_times"
        /**
         * This is the message for the 30-count threshold and is used only by
         * logEventEnteredPassword.
         */
        private const val MESSAGE_ENTERED_PASSWORD_30 = "user_entered_password_30_times"
    }
}
