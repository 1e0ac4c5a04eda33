package com.jaltefen.domain.data.entity.lock_data

import androidx.room.ColumnInfo

/**
 * Every day is locked unless it is switched off.
 */
data class LockDayOfWeek(
    @ColumnInfo(name = "is_monday_locked") val isMondayLocked: Boolean = true,
    @ColumnInfo(name = "is_tuesday_locked") val isTuesdayLocked: Boolean = true,
    @ColumnInfo(name = "is_wednesday_locked") val isWednesdayLocked: Boolean = true,
    @ColumnInfo(name = "is_thursday_locked") val isThursdayLocked: Boolean = true,
    @ColumnInfo(name = "is_friday_locked") val isFridayLocked: Boolean = true,
    @ColumnInfo(name = "is_saturday_locked") val isSaturdayLocked: Boolean = true,
    @ColumnInfo(name = "is_sunday_locked") val isSundayLocked: Boolean = true
)
