package com.jaltefen.domain.data.entity.lock_data

import androidx.room.ColumnInfo
import androidx.room.Embedded

/**
 * Times are milliseconds of the day; -1 marks a time or limit that is not set.
 */
data class LockConditions(
    @ColumnInfo(name = "start_time") val startTime: Long,
    @ColumnInfo(name = "end_time") val endTime: Long,
    @Embedded(prefix = "lock_day_of_week_") val lockDayOfWeek: LockDayOfWeek,
    @ColumnInfo(name = "total_launch_limit") val totalLaunchLimit: Int,
    @ColumnInfo(name = "by_day_limit") val byDayLimit: Long,
    @ColumnInfo(name = "is_password_enabled") val isPinEnable: Boolean
)
