package com.jaltefen.core.util

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import com.jaltefen.R
import com.jaltefen.domain.data.entity.AppsData
import com.jaltefen.domain.data.entity.WebsiteData
import java.util.Calendar

/**
 * The installed apps a launcher shows, but this one, with today's time in the foreground.
 */
fun Context.launchableApps(): List<AppsData> {
    val usage = usageTimeToday()
    return packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
        .map { it.activityInfo }
        .filter { it.packageName != packageName }
        .distinctBy { it.packageName }
        .map { AppsData(it.loadLabel(packageManager).toString(), it.packageName, usage[it.packageName] ?: 0L) }
}

fun Context.runTimeOfDay(packageName: String): Long = usageTimeToday()[packageName] ?: 0L

/**
 * Milliseconds in the foreground since midnight, by package; empty without usage access.
 */
private fun Context.usageTimeToday(): Map<String, Long> {
    val midnight = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    val manager = getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
    return manager.queryAndAggregateUsageStats(midnight.timeInMillis, System.currentTimeMillis())
        .mapValues { it.value.totalTimeInForeground }
}

/**
 * The sites offered on the add screen.
 */
fun Context.websites(): List<WebsiteData> = resources.getStringArray(R.array.websites).map { WebsiteData(it) }
