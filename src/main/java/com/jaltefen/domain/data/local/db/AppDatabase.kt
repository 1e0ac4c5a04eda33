package com.jaltefen.domain.data.local.db

import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.jaltefen.domain.data.local.db.converter.ListStringConverter

/**
 * The app's Room database; AppDatabase_Impl is written by hand in Room's generated style, as the
 * DAO implementations are.
 */
@androidx.room.Database(
    entities = [
        com.jaltefen.domain.data.entity.lock_data.LockAppsData::class,
        com.jaltefen.domain.data.entity.lock_data.LockWebsiteData::class,
        com.jaltefen.domain.data.entity.lock_data.LockInfoData::class,
        com.jaltefen.domain.data.entity.upload.RequestUploadData::class
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters(ListStringConverter::class)
abstract class AppDatabase : RoomDatabase(), Database {
    companion object {
        const val NAME = "jaltefen.db"
    }
}
