/*
 * Callers report app events through these calls. logEventEnteredPassword carries a count,
 * isSystemActive carries a flag, and the rest take no arguments.
 */
package com.jaltefen.domain.component

/**
 * Analytics events of the app.
 */
interface LogEvent {
    fun logEventOpen()
    fun logEventPermissionAccessibility()
    fun logEventPermissionOverlay()
    fun logEventPermissionUsageStats()
    fun isSystemActive(isSystemActive: Boolean)
    fun logEventThreePermissions()
    fun logEventAddedBlock()
    fun logEventEnteredPassword(count: Int)
}
