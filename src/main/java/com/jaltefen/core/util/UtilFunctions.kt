package com.jaltefen.core.util

import android.util.Patterns
import android.webkit.URLUtil
import androidx.core.text.HtmlCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

private const val SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
private const val SERVER_TIME_FORMAT = "HH:mm:ss"
private const val TIME_FORMAT = "HH:mm"

fun getFormatAsHtml(string: String?): String =
    HtmlCompat.fromHtml(string.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

/**
 * The calendar's own time zone is kept, so a UTC calendar gives a UTC date.
 */
fun formatDate(calendar: Calendar, format: String): String =
    SimpleDateFormat(format, Locale.US).apply { timeZone = calendar.timeZone }.format(calendar.time)

fun getServerDateFormat(calendar: Calendar): String = formatDate(calendar, SERVER_DATE_FORMAT)

fun getTimeFormat(calendar: Calendar): String = formatDate(calendar, TIME_FORMAT)

/**
 * A time of day or a duration in milliseconds; -1, a time not set, gives "--:--".
 */
fun getTimeFormat(time: Long): String = if (time < 0) "--:--" else formatMillis(time, TIME_FORMAT)

fun getServerTimeFormat(time: Long): String = formatMillis(time, SERVER_TIME_FORMAT)

private fun formatMillis(time: Long, format: String): String =
    formatDate(Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = time }, format)

/**
 * http or https addresses.
 */
fun isNetworkUrl(url: String): Boolean = URLUtil.isNetworkUrl(url)

fun isValidUrl(url: String): Boolean = URLUtil.isValidUrl(url)

fun isUrl(url: String): Boolean = Patterns.WEB_URL.matcher(url).matches()
