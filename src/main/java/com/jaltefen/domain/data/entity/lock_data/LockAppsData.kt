/*
 * Stores a locked app as one row of lock_apps_data. Its conditions are flattened into columns
 * prefixed lock_conditions_, and the row is keyed by an id the caller must supply.
 */
package com.jaltefen.domain.data.entity.lock_data

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "lock_apps_data")
data class LockAppsData(
    @ColumnInfo(name = "name") override val name: String,
    @ColumnInfo(name = "package_name") val packageName: String,
    @Embedded(prefix = "lock_conditions_") override val lockConditions: LockConditions,
    @ColumnInfo(name = "is_temporary_access_granted") override val isTemporaryAccessGranted: Boolean = false,
    @PrimaryKey @ColumnInfo(name = "id") override val id: Long
) : LockObjectData()
