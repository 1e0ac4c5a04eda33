/*
 * Shared Kotlin helpers for the domain layer: wrappers that swallow exceptions, file-name and URL
 * string helpers, null defaults for numbers, time-unit conversions, Calendar field accessors and
 * collection search-and-remove helpers. URL checks and date/time formatting are handed to the Util
 * held in providerUtil, so ComponentProvider.instance must be ready before those helpers run. Most
 * calendars built here are fresh instances in the zone named by calendar, while hasPassed and
 * calendarDefaultTimeZone use the device's default zone.
 */
package com.jaltefen.domain.util

import com.jaltefen.domain.component.ComponentProvider
import com.jaltefen.domain.component.Util
import java.io.File
import java.net.URL
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Read once when this file's class is initialised, so the provider must already hold its util at
 * that moment and later replacements are not seen.
 */
val providerUtil: Util = ComponentProvider.instance.util

/**
 * Catches Exception only, so Errors such as OutOfMemoryError still propagate.
 */
inline fun <reified T> tryOr(ifError: T, function: () -> T): T = try {
	function()
} catch (e: Exception) {
	ifError
}

inline fun <reified T> tryOrNull(function: () -> T): T? = try {
	function()
} catch (e: Exception) {
	null
}

/**
 * The stack trace goes to standard error and execution continues after the block.
 */
inline fun tryOrLog(function: () -> Unit) = try {
	function()
} catch (e: Exception) {
	e.printStackTrace()
}

/**
 * Text after the last dot; with no dot, lastIndexOf gives -1, so the whole name is returned
 * ("README" gives "README", "a.tar.gz" gives "gz").
 */
val File.format get() = name.substring(name.lastIndexOf(".") + 1)
val File.nameNonFormat get() = name.substringBeforeLast(".")
/**
 * Only the base name is sanitised, so "my file.png" becomes "my_file.png".
 */
val File.serverName get() = nameNonFormat.serverName + "." + format

val Boolean?.orDefault get() = this ?: false

/**
 * Null or "" gives 0, but non-numeric text still throws NumberFormatException.
 */
val String?.toInt get() = if (isNullOrEmpty()) 0 else this!!.toInt()
val String?.toIntOrMinusOne get() = if (isNullOrEmpty()) -1 else this!!.toInt()

val String?.formatAsHtml get() = providerUtil.formatAsHtml(this)
val String.isNetworkUrl get() = providerUtil.isNetworkUrl(this)
val String.isValidUrl get() = providerUtil.isValidUrl(this)
val String.isUrl get() = providerUtil.isUrl(this) || providerUtil.isUrl("http://$this") || providerUtil.isUrl("https://$this")
// Host of the url without the "www." and "m." prefixes
val String.urlHost: String get() {
	val uri: String = try {
		if (isNetworkUrl) URL(this).host else URL("https://$this").host
	} catch (e: Exception) {
		val first = indexOfFirst { it == '/' }
		(if (first >= 0) replaceAfter(this[first], "") else this).replace("/", "")
	}
	return uri.notWWW.notM
}
private inline val String.notWWW get() = removePrefix("www.")
private inline val String.notM get() = removePrefix("m.")
/**
 * Returns the index one before the first match ("ab:c" with ':' gives 1), and 0 when the char is
 * at position 0 or is absent.
 */
fun String.indexBeforeFirst(char: Char): Int {
	val index = indexOfFirst { it == char }
	return if (index != -1) {
		if (index > 0) index - 1 else index
	} else 0
}
/**
 * Each run of the listed punctuation collapses to one underscore, but spaces are replaced one by
 * one, so "a..b c" gives "a_b_c" while "a  b" gives "a__b".
 */
val String.serverName get() = replace("[-\\[\\]^/,'*:.!><~@#\$%+=?|\"\\\\()]+".toRegex(), "_").replace(" ", "_")
/**
 * Takes the char right after the last slash and drops everything before that char's last
 * occurrence ("/dir/file.txt" gives "file.txt"); a trailing slash makes the index fall outside the
 * string and throws.
 */
val String.fileName get() = replaceBeforeLast(this[lastIndexOf("/") + 1], "")

val Int?.orZero get() = this ?: 0
val Long?.orZero get() = this ?: 0L
val Float?.orZero get() = this ?: 0f
val Double?.orZero get() = this ?: 0.0
val Int?.orMinusOne get() = this ?: -1
val Long?.orMinusOne get() = this ?: -1L
val Float?.orMinusOne get() = this ?: -1f
val Double?.orMinusOne get() = this ?: -1.0

/**
 * Null counts as zero here and as minus one below, and the Float and Double checks compare
 * exactly.
 */
val Int?.isZero get() = orZero == 0
val Long?.isZero get() = orZero == 0L
val Float?.isZero get() = orZero == 0f
val Double?.isZero get() = orZero == 0.0
val Int?.isMinusOne get() = orMinusOne == -1
val Long?.isMinusOne get() = orMinusOne == -1L
val Float?.isMinusOne get() = orMinusOne == -1f
val Double?.isMinusOne get() = orMinusOne == -1.0

/**
 * A new UTC calendar is set to these epoch milliseconds before it is formatted.
 */
val Long.serverDateFormat get() = providerUtil.serverDateFormat(Calendar.getInstance(TimeZone.getTimeZone("UTC")).also {
	it.timeInMillis = this
})
fun Long.formatDate(format: String) = providerUtil.formatDate(Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
	timeInMillis = this@formatDate
}, format)
val Long.serverTimeFormat get() = providerUtil.serverTimeFormat(this)
val Long.timeFormat get() = providerUtil.timeFormat(this)
/**
 * TimeUnit truncates when converting to a coarser unit (90_000 ms gives 1 minute) and saturates at
 * Long.MAX_VALUE or Long.MIN_VALUE when converting to a finer one.
 */
val Long.millisToSeconds: Long get() = TimeUnit.MILLISECONDS.toSeconds(this)
val Long.millisToMinutes: Long get() = TimeUnit.MILLISECONDS.toMinutes(this)
val Long.millisToHour: Long get() = TimeUnit.MILLISECONDS.toHours(this)
val Long.minutesToMillis: Long get() = TimeUnit.MINUTES.toMillis(this)
val Long.minutesToSeconds: Long get() = TimeUnit.MINUTES.toSeconds(this)
val Long.minutesToHour: Long get() = TimeUnit.MINUTES.toHours(this)
val Long.hourToMillis: Long get() = TimeUnit.HOURS.toMillis(this)
val Long.hourToSeconds: Long get() = TimeUnit.HOURS.toSeconds(this)
val Long.hourToMinutes: Long get() = TimeUnit.HOURS.toMinutes(this)

/**
 * Widening to Long first keeps, for example, Int.MAX_VALUE minutes from overflowing Int.
 */
val Int.millisToSeconds: Long get() = TimeUnit.MILLISECONDS.toSeconds(this.toLong())
val Int.millisToMinutes: Long get() = TimeUnit.MILLISECONDS.toMinutes(this.toLong())
val Int.millisToHour: Long get() = TimeUnit.MILLISECONDS.toHours(this.toLong())
val Int.minutesToMillis: Long get() = TimeUnit.MINUTES.toMillis(this.toLong())
val Int.minutesToSeconds: Long get() = TimeUnit.MINUTES.toSeconds(this.toLong())
val Int.minutesToHour: Long get() = TimeUnit.MINUTES.toHours(this.toLong())
val Int.hourToMillis: Long get() = TimeUnit.HOURS.toMillis(this.toLong())
val Int.hourToSeconds: Long get() = TimeUnit.HOURS.toSeconds(this.toLong())
val Int.hourToMinutes: Long get() = TimeUnit.HOURS.toMinutes(this.toLong())

val Long.toCalendar get() = calendar.also { it.timeInMillis = this }
/**
 * For (1, 30), 3_600_000 + 1_800_000 gives 5_400_000.
 */
fun timeToMillis(hour: Int, minute: Int) = hour.hourToMillis + minute.minutesToMillis
/**
 * Resetting to 0 first leaves the date at the epoch day and the milliseconds at zero, so only
 * hour, minute and second come from the arguments.
 */
fun timeToCalendar(hour: Int, minute: Int) = calendar.also {
	it.timeInMillis = 0L
	it.hourOfDay = hour
	it.minute = minute
	it.second = 0
}
fun Calendar.formatDate(format: String) = providerUtil.formatDate(this, format)
val Calendar.serverDateFormat get() = providerUtil.serverDateFormat(this)
val Calendar.timeFormat get() = providerUtil.timeFormat(this)
/**
 * A null calendar becomes 0, which is earlier than now, so it counts as passed.
 */
inline val Calendar?.hasPassed get() = this?.timeInMillis.orZero < Calendar.getInstance().timeInMillis

/**
 * Each read builds a new instance, so changing one result never affects another.
 */
inline val calendar: Calendar get() = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
inline val calendarStartTime: Calendar get() = calendar.also { it.timeInMillis = 0L }
inline val Calendar?.orCalendarStartTime get() = this ?: calendarStartTime
inline val calendarDefaultTimeZone: Calendar get() = Calendar.getInstance()

var Calendar.year: Int inline get() = get(Calendar.YEAR); inline set(value) = set(Calendar.YEAR, value)
/**
 * Calendar.MONTH is zero-based, so January is 0.
 */
var Calendar.month: Int inline get() = get(Calendar.MONTH); inline set(value) = set(Calendar.MONTH, value)
var Calendar.dayOfMonth: Int inline get() = get(Calendar.DAY_OF_MONTH); inline set(value) = set(Calendar.DAY_OF_MONTH, value)
var Calendar.dayOfWeek: Int inline get() = get(Calendar.DAY_OF_WEEK); inline set(value) = set(Calendar.DAY_OF_WEEK, value)
var Calendar.hourOfDay: Int inline get() = get(Calendar.HOUR_OF_DAY); inline set(value) = set(Calendar.HOUR_OF_DAY, value)
var Calendar.hour: Int inline get() = get(Calendar.HOUR); inline set(value) = set(Calendar.HOUR, value)
var Calendar.minute: Int inline get() = get(Calendar.MINUTE); inline set(value) = set(Calendar.MINUTE, value)
var Calendar.second: Int inline get() = get(Calendar.SECOND); inline set(value) = set(Calendar.SECOND, value)

/**
 * Only the first match is removed, and null also means that nothing matched.
 */
inline fun <T> MutableCollection<T>.removeIfAndGet(predicate: (T) -> Boolean): T? {
	val each = iterator()
	while (each.hasNext()) {
		val next = each.next()
		if (predicate(next)) {
			each.remove()
			return next
		}
	}
	return null
}
/**
 * Returns the removed element's position in iteration order, or -1.
 */
inline fun <T> MutableCollection<T>.removeIfAndIndex(predicate: (T) -> Boolean): Int {
	val each = iterator()
	var i = 0
	while (each.hasNext()) {
		if (predicate(each.next())) {
			each.remove()
			return i
		}
		i++
	}
	return -1
}
/**
 * An out-of-range position throws from get before anything is removed.
 */
inline fun <T> MutableList<T>.getAndRemove(position: Int): T {
	val get = get(position)
	removeAt(position)
	return get
}
/**
 * Removes only the first match, while clearIf below removes every match.
 */
inline fun <T> MutableList<T>.deleteIf(predicate: (T) -> Boolean): Boolean {
	iterator().also {
		while (it.hasNext()) if (predicate(it.next())) {
			it.remove()
			return true
		}
	}
	return false
}
inline fun <T> MutableList<T>.clearIf(predicate: (T) -> Boolean): Boolean {
	var clear = false
	iterator().also {
		while (it.hasNext()) if (predicate(it.next())) {
			it.remove()
			clear = true
		}
	}
	return clear
}
inline fun <T> Collection<T>.getIf(predicate: (T) -> Boolean): T? {
	forEach { if (predicate(it)) return it }
	return null
}
/**
 * The action runs once for the first match and not at all when nothing matches.
 */
inline fun <T> Collection<T>.indexIf(predicate: (T) -> Boolean, action: (Int) -> Unit) {
	forEachIndexed { index, item ->
		if (predicate(item)) {
			action(index)
			return
		}
	}
}
inline fun <T> Collection<T>.indexIf(predicate: (T) -> Boolean): Int? {
	forEachIndexed { index, item ->
		if (predicate(item)) {
			return index
		}
	}
	return null
}
inline fun <T> MutableCollection<T>.indexIfAndRemove(predicate: (T) -> Boolean, action: (Int) -> Unit) {
	val iterator = iterator()
	// Starts at -1 and is incremented before each test, so the action receives the element's
	// original position.
	var index = -1
	while (iterator.hasNext()) {
		index++
		if (predicate(iterator.next())) {
			iterator.remove()
			action(index)
			return
		}
	}
}
inline fun <T> Collection<T>.indexIfOr(predicate: (T) -> Boolean): Int {
	forEachIndexed { index, item ->
		if (predicate(item)) return index
	}
	return -1
}
inline fun <T> Collection<T>.containsOn(predicate: (T) -> Boolean): Boolean {
	forEach { if (predicate(it)) return true }
	return false
}
/**
 * A null receiver yields a new empty list instead of throwing.
 */
inline fun <T, R> Iterable<T>?.mapMutable(transform: (T) -> R): MutableList<R> = if (this == null) mutableListOf() else {
	mapTo(ArrayList(), transform)
}
/**
 * compareBy puts null keys first, and the sort is stable for equal keys.
 */
inline fun <T, R : Comparable<R>> Iterable<T>.sortedByMutable(crossinline selector: (T) -> R?): MutableList<T> = sortedWith(compareBy(selector)).toMutableList()

/**
 * A thrown Exception and a block that returns null both give null.
 */
inline fun <T, R> T.runAndTry(block: T.() -> R): R? = try {
	block()
} catch (e: Exception) {
	null
}

/**
 * Property form, used without parentheses, unlike the standard library's orEmpty() function.
 */
val String?.orEmpty get() = this ?: ""
