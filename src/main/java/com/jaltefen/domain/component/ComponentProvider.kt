package com.jaltefen.domain.component

import android.content.Context
import com.jaltefen.domain.data.local.Preferences
import com.jaltefen.domain.data.repository.DataRepository

/**
 * The app's single set of dependencies, built by the Application when it starts.
 */
class ComponentProvider(
    val context: Context,
    val preferences: Preferences,
    val schedulers: AppSchedulers,
    val logEvent: LogEvent,
    val util: Util,
    val appListeners: AppListeners,
    val dataRepository: DataRepository
) {
    companion object {
        lateinit var instance: ComponentProvider
    }
}
