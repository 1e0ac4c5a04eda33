/*
 * Each member is a read-write property, so callers read and assign values directly. The stored
 * types are Long, Calendar, Int, String and Boolean.
 */
package com.jaltefen.domain.data.local

import java.util.Calendar

/**
 * The app's stored settings and counters.
 */
interface Preferences {
    var timeLastUpdate: Long
    /**
     * The one setting held as a Calendar rather than as a Long.
     */
    var timeLastOfferRate: Calendar
    var timeStartService: Long
    var lockCounter: Int
    var eventLockedCounter: Int
    /**
     * Pairs with lockCounter, as eventLockedProtectedCounter pairs with eventLockedCounter.
     */
    var lockProtectedCounter: Int
    var eventLockedProtectedCounter: Int
    var redirectSites: String
    var pin: String
    var userId: String
    var token: String
    var isOptOut: Boolean
    var isReminder: Boolean
    var isNightMode: Boolean
    var isFirstStart: Boolean
    var isAgreedRate: Boolean
    var isLockEnable: Boolean
    var isPasswordEnabled: Boolean
    var isShowTrainingFirst: Boolean
    var isShowTrainingSecond: Boolean
    var isLoginPinEnable: Boolean
    var isProtectedLockEnable: Boolean
    var isLoadLogSystemStatus: Boolean
    var isOverlayGranted: Boolean
    var isUsageStatsGranted: Boolean
    var isAccessibilityGranted: Boolean
    var isFirstLaunchAfterAppUpdate: Boolean
    var threePermissionsLogged: Boolean
    var passwordEnteredCount: Int
}
