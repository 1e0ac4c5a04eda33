/*
 * Turns Calendar values and millisecond times into strings, and tests strings as urls. timeFormat
 * has one overload for each of the two time forms.
 */
package com.jaltefen.domain.component

import java.util.Calendar

/**
 * Formatting and url checks, reached from domain code through providerUtil.
 */
interface Util {
    fun formatAsHtml(string: String?): String
    fun serverDateFormat(calendar: Calendar): String
    fun formatDate(calendar: Calendar, format: String): String
    fun serverTimeFormat(time: Long): String
    fun timeFormat(calendar: Calendar): String
    fun timeFormat(time: Long): String
    fun isNetworkUrl(url: String): Boolean
    fun isValidUrl(url: String): Boolean
    fun isUrl(url: String): Boolean
}
