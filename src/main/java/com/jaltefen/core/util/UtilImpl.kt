/*
 * Implements Util by forwarding every call to a top-level helper in the same package, adding no
 * logic of its own, so all formatting and URL behavior lives in those helpers.
 */
package com.jaltefen.core.util

import com.jaltefen.domain.component.Util
import java.util.Calendar

class UtilImpl : Util {
    override fun formatAsHtml(string: String?): String = getFormatAsHtml(string)
    override fun serverDateFormat(calendar: Calendar): String = getServerDateFormat(calendar)
    // Qualified calls reach the top-level helpers rather than these same-named members
    override fun formatDate(calendar: Calendar, format: String): String = com.jaltefen.core.util.formatDate(calendar, format)
    override fun serverTimeFormat(time: Long): String = getServerTimeFormat(time)
    override fun timeFormat(calendar: Calendar): String = getTimeFormat(calendar)
    /**
     * The two timeFormat overloads take a Calendar or a Long time, and each resolves to the
     * matching getTimeFormat overload.
     */
    override fun timeFormat(time: Long): String = getTimeFormat(time)
    override fun isNetworkUrl(url: String): Boolean = com.jaltefen.core.util.isNetworkUrl(url)
    override fun isValidUrl(url: String): Boolean = com.jaltefen.core.util.isValidUrl(url)
    override fun isUrl(url: String): Boolean = com.jaltefen.core.util.isUrl(url)
}
