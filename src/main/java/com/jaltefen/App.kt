/*
 * Wires the app's one object graph in onCreate. The preferences and the listener hub are shared by
 * every component, and one Room database backs two in-memory caches whose scheduler is
 * schedulers.db. Both caches feed a DataRepository, which is handed to ComponentProvider.instance.
 * The night mode is read from preferences only after they have been built.
 */
package com.jaltefen

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.room.Room
import com.jaltefen.core.data.local.cache.CacheImpl
import com.jaltefen.core.data.local.cache.LockObjectDao
import com.jaltefen.core.data.local.preferences.PreferencesImpl
import com.jaltefen.core.data.remote.LogEventImpl
import com.jaltefen.core.scheduler.AppSchedulersImpl
import com.jaltefen.core.util.UtilImpl
import com.jaltefen.domain.component.AppListeners
import com.jaltefen.domain.component.ComponentProvider
import com.jaltefen.domain.data.entity.lock_data.LockAppsData
import com.jaltefen.domain.data.local.db.AppDatabase
import com.jaltefen.domain.data.repository.CachedRepository
import com.jaltefen.domain.data.repository.DataRepository
import com.jaltefen.domain.data.repository.LockInfoRepository

/**
 * Builds the app's components once, at start, and applies the stored theme.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        val appListeners = AppListeners()
        val preferences = PreferencesImpl(this, appListeners)
        val schedulers = AppSchedulersImpl()
        // Room opens the database only on its first query, and CacheImpl runs every query on
        // schedulers.db, so building it here does no disk work on the main thread.
        val database = Room.databaseBuilder(this, AppDatabase::class.java, AppDatabase.NAME).build()
        // Apps are found by package name, websites by name.
        val lockObjects = CacheImpl(LockObjectDao(database.lockAppsDataDao, database.lockWebsiteDataDao), schedulers.db) {
            if (it is LockAppsData) it.packageName else it.name
        }
        // Application.onCreate runs before any activity is created, so screens can read this
        // instance once they start.
        ComponentProvider.instance = ComponentProvider(
            this,
            preferences,
            schedulers,
            LogEventImpl(this),
            UtilImpl(),
            appListeners,
            DataRepository(
                CachedRepository(lockObjects),
                LockInfoRepository(CacheImpl(database.lockInfoDataDao, schedulers.db) { it.verificationId })
            )
        )
        // MODE_NIGHT_NO is used rather than following the system, so the stored flag alone decides
        // the theme.
        AppCompatDelegate.setDefaultNightMode(
            if (preferences.isNightMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
