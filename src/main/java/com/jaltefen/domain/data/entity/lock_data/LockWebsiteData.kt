/*
 * Stores a locked website as one row of lock_website_data. It has the app row's columns except
 * package_name, and its id has no default.
 */
package com.jaltefen.domain.data.entity.lock_data

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "lock_website_data")
data class LockWebsiteData(
    @ColumnInfo(name = "name") override val name: String,
    @Embedded(prefix = "lock_conditions_") override val lockConditions: LockConditions,
    @ColumnInfo(name = "is_temporary_access_granted") override val isTemporaryAccessGranted: Boolean = false,
    @PrimaryKey @ColumnInfo(name = "id") override val id: Long
) : LockObjectData()
