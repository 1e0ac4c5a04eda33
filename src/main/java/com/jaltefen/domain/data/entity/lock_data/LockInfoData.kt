package com.jaltefen.domain.data.entity.lock_data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.jaltefen.domain.data.local.db.BaseDatabase

/**
 * Counters of one lock object, found by its verification id (package name or site name).
 */
@Entity(tableName = "locked_info_data")
data class LockInfoData(
    @ColumnInfo(name = "verification_id") val verificationId: String,
    @ColumnInfo(name = "locked_object_counter") val lockObjectCount: Int = 0,
    @ColumnInfo(name = "locked_object_counter_by_day") val runCountByDay: Int = 0,
    @ColumnInfo(name = "run_time_by_day") val runTimeByDay: Long = 0L,
    @PrimaryKey @ColumnInfo(name = "id") override val id: Long = System.nanoTime()
) : BaseDatabase()
