/*
 * Runs SpyService as an accessibility service. connect() creates it and calls onServiceConnected,
 * and open() feeds it a window-state event for a package, with optional page text. Lock objects go
 * into the repository before connecting, with times as HHMM numbers checked against a clock pinned
 * to 11:10 local time. The pin works by setting the zone offset to 670 minutes minus the current
 * UTC time of day. A lock appears as a window with lock_title_text_view, which lockScreen finds.
 * assertOpen lets pending work settle before checking that no lock is there, and info reads the
 * per-object counters the service saves.
 */
package com.jaltefen

import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import com.jaltefen.custom_view.DayOfWeekPicker
import com.jaltefen.domain.component.ComponentProvider
import com.jaltefen.domain.component.LogEvent
import com.jaltefen.domain.data.entity.lock_data.LockAppsData
import com.jaltefen.domain.data.entity.lock_data.LockConditions
import com.jaltefen.domain.data.entity.lock_data.LockDayOfWeek
import com.jaltefen.domain.data.entity.lock_data.LockInfoData
import com.jaltefen.domain.data.entity.lock_data.LockWebsiteData
import com.jaltefen.domain.util.timeToMillis
import com.jaltefen.service.SpyService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.lang.reflect.Proxy

/**
 * The lock service as the system runs it: created and connected, then fed the window events of the apps in front.
 */
@RunWith(RobolectricTestRunner::class)
class LockServiceTest {
    private val game = "com.example.game"
    private val prefs get() = component.preferences
    private lateinit var service: SpyService

    // Local time is 11:10 today whenever the test runs.
    @Before
    fun setUp() = TimeZone.setDefault(SimpleTimeZone((670 * 60_000L - System.currentTimeMillis() % 86_400_000L).toInt(), "T"))

    private fun connect() = Robolectric.buildService(SpyService::class.java).create().get()
        .also { service = it; ReflectionHelpers.callInstanceMethod<Unit>(it, "onServiceConnected") }

    private fun open(pkg: String, text: String? = null) = service.onAccessibilityEvent(
        AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply {
            packageName = pkg; className = "$pkg.Main"; text?.let { this.text.add(it) }
        })

    /**
     * Searches every view held by the shadow window manager and returns the one with a lock title.
     */
    private fun lockScreen(): View? = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(Context.WINDOW_SERVICE))
        .views.firstOrNull { it.findViewById<View>(R.id.lock_title_text_view) != null }

    private fun awaitLock() = waitUntil("lock screen") { lockScreen() != null }.let { lockScreen()!! }

    // Lets the service's database and check threads finish, then asserts nothing covers the app.
    private fun assertOpen() {
        repeat(30) { Thread.sleep(10); idle() }
        assertNull(lockScreen())
    }

    private val today get() = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

    /**
     * start and end are HHMM numbers, so 1030 splits into 10 and 30. day is asked about Calendar
     * day numbers 2 through 7 and then 1, which are Monday through Saturday and then Sunday.
     */
    private fun conditions(start: Int, end: Int, day: (Int) -> Boolean, launches: Int, limit: Long, pin: Boolean) =
        LockConditions(
            timeToMillis(start / 100, start % 100), timeToMillis(end / 100, end % 100),
            LockDayOfWeek(day(2), day(3), day(4), day(5), day(6), day(7), day(1)), launches, limit, pin
        )

    /**
     * By default the game is locked from 10:30 to 12:00 on today only, which covers the pinned
     * 11:10, with no launch or time limit. The id comes from the package hash.
     */
    private fun block(pkg: String = game, start: Int = 1030, end: Int = 1200, day: (Int) -> Boolean = { it == today },
                      launches: Int = -1, limit: Long = -1, pin: Boolean = false) {
        component.dataRepository.lockObject.insertData(listOf(LockAppsData(pkg, pkg,
            conditions(start, end, day, launches, limit, pin), id = pkg.hashCode().toLong()))).blockingGet()
    }

    private val browser = "com.example.browser"

    private fun site(host: String, limit: Long = -1) {
        // Makes the package manager resolve web view intents to the browser package.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = browser; name = "Main" } })
        component.dataRepository.lockObject.insertData(listOf(LockWebsiteData(host,
            conditions(1030, 1200, { true }, -1, limit, false), id = 1))).blockingGet()
    }

    private fun info(id: String = game) = component.dataRepository.lockInfo.dataByVerificationId(id).blockingGet().firstOrNull()

    private fun digits(view: View, pin: String) = pin.forEach {
        view.findViewById<View>(context.resources.getIdentifier("digit_${it}_button", "id", context.packageName)).performClick()
    }

    @Test
    fun appBlockedInTheAppIsLockedAndCountedOnItsList() {
        // Creates the lock through the UI: add it, pick the first app, set 10:30 to 12:00 and tap
        // today's day.
        installApp(game, "Game")
        val activity = startApp().get()
        fun click(id: Int) = activity.findViewById<View>(id).performClick().also { idle() }
        click(R.id.block_list_button)
        click(R.id.add_to_lock_floating_button)
        val apps = { activity.findViewById<RecyclerView>(R.id.page_recycler_view)?.findViewHolderForAdapterPosition(0) }
        waitUntil("apps") { apps() != null }
        apps()!!.itemView.performClick()
        click(R.id.next_button)
        for ((button, time) in listOf(R.id.start_time_button to 1030, R.id.end_time_button to 1200)) {
            click(button)
            ShadowDialog.getLatestDialog().run {
                findViewById<TimePicker>(R.id.time_picker).run { hour = time / 100; minute = time % 100 }
                findViewById<View>(R.id.ok_button).performClick()
            }
        }
        // The picker's list starts at Sunday, so today's Calendar number minus 1 selects its
        // button.
        activity.findViewById<DayOfWeekPicker>(R.id.days_of_week_picker)
            .run { listOf(sunday, monday, tuesday, wednesday, thursday, friday, saturday)[today - 1] }.performClick()
        click(R.id.done_button)
        val counter = { activity.findViewById<TextView?>(R.id.times_locked_app_text_view)?.text?.toString() }
        // The new lock starts with a counter of 0, and the first lock event raises it to 1 while
        // the list is shown.
        waitUntil("list") { counter() == "0" }
        connect()
        open(game)
        val screen = awaitLock()
        assertEquals("$game is blocked", screen.findViewById<TextView>(R.id.lock_title_text_view).text)
        waitUntil("counter") { counter() == "1" }
        screen.findViewById<View>(R.id.exit_button).performClick()
        // Exit sends the user home through the global home action.
        assertEquals(listOf(GLOBAL_ACTION_HOME), shadowOf(service).globalActionsPerformed)
    }

    @Test
    fun startRecordsTimeLogsOnceAndResetsAnOldDay() {
        val real = component.logEvent
        var logged = 0
        with(component) {
            // Replaces the component with one whose LogEvent is a proxy that counts isSystemActive
            // calls and passes every call on to the real LogEvent.
            ComponentProvider.instance = ComponentProvider(context, preferences, schedulers,
                Proxy.newProxyInstance(LogEvent::class.java.classLoader, arrayOf(LogEvent::class.java)) { _, m, a ->
                    if (m.name == "isSystemActive") logged++
                    m.invoke(real, *(a ?: arrayOf()))
                } as LogEvent, util, appListeners, dataRepository)
        }
        // These are old counters for the game. Because timeLastUpdate is a year old, the zeroing
        // of the third and fourth values, with the second and fifth kept, shows that the service
        // treats the day as over.
        component.dataRepository.lockInfo.insertData(listOf(LockInfoData(game, 4, 3, 60_000, 7))).blockingGet()
        prefs.timeLastUpdate = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.timeInMillis
        val start = System.currentTimeMillis()
        connect()
        // Connecting twice still logs only once, and the recorded start time is no earlier than
        // the moment before the first connect.
        connect()
        assertTrue(prefs.timeStartService >= start)
        assertEquals(1, logged)
        waitUntil("reset") { info() == LockInfoData(game, 4, 0, 0, 7) }
    }

    @Test
    fun windowDayAndSwitchDecideTheLock() {
        block()
        // a.later starts at 11:30 and a.ended stops at 11:00, so at the pinned 11:10 neither is
        // locked. a.otherday excludes today, so it is not locked either.
        block("a.later", start = 1130)
        block("a.ended", start = 1000, end = 1100)
        block("a.otherday", day = { it != today })
        connect()
        open(game)
        awaitLock()
        // One lock counts once in lockObjectCount, once in runCountByDay and once in
        // eventLockedCounter.
        waitUntil("counted") { info()?.lockObjectCount == 1 }
        assertEquals(1, info()!!.runCountByDay)
        assertEquals(1, prefs.eventLockedCounter)
        for (pkg in listOf("a.later", "a.ended", "a.otherday")) {
            open(pkg)
            assertOpen()
        }
        // With the switch off, the game stays open even inside its lock window.
        prefs.isLockEnable = false
        open(game)
        assertOpen()
    }

    @Test
    fun protectedAppOpensWithTheRightPinUntilItLeaves() {
        prefs.pin = "1234"
        block(pin = true)
        connect()
        open(game)
        var screen = awaitLock()
        assertEquals("Enter the PIN to open $game", screen.findViewById<TextView>(R.id.lock_title_text_view).text)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.exit_button).visibility)
        // A wrong PIN shows the error and keeps the same lock view in place.
        digits(screen, "1111")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.password_error_text_view).visibility)
        assertEquals(screen, lockScreen())
        digits(screen, "1234")
        assertNull(lockScreen())
        assertEquals(1, prefs.eventLockedProtectedCounter)
        // Once unlocked, the game reopens freely while it stays in front. Switching to the
        // launcher and back locks it again, with the error cleared.
        open(game)
        assertOpen()
        open("com.android.launcher")
        open(game)
        screen = awaitLock()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.password_error_text_view).visibility)
        // With protected locking off, the game opens even after leaving and coming back.
        prefs.isProtectedLockEnable = false
        open("com.android.launcher")
        open(game)
        assertOpen()
    }

    @Test
    fun launchLimitLocksUntilTheNextDay() {
        // a.other is locked only from 11:30, so here it serves as a plain app to switch to.
        block("a.other", start = 1130)
        block(day = { true }, launches = 2)
        connect()
        open("a.other")
        // With launches = 2, the first two opens pass and the third locks, which counts as a third
        // run.
        repeat(2) {
            open(game)
            assertOpen()
            open("a.other")
        }
        open(game)
        awaitLock()
        assertEquals(3, info()!!.runCountByDay)
        open("a.other")
        // The next day: the service started yesterday.
        TimeZone.setDefault(SimpleTimeZone(TimeZone.getDefault().rawOffset + 86_400_000, "T+1"))
        // The zone change above moves local time to 11:10 tomorrow, and moving the stored start
        // back a day keeps the service start on the previous day.
        prefs.timeStartService -= 86_400_000
        open(game)
        assertOpen()
        // On the new day the count starts over at 1, and connecting again keeps the game open.
        connect()
        assertOpen()
        assertEquals(1, info()!!.runCountByDay)
    }

    @Test
    fun dailyTimeLimitLocksWhenReachedAndWhenItRunsOut() {
        val usage = shadowOf(context.getSystemService(UsageStatsManager::class.java))
        // Each app already has 600_000 ms, which is ten minutes, of foreground time within the
        // last second.
        for (pkg in listOf(game, "a.video")) usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, UsageStatsBuilder.newBuilder()
            .setPackageName(pkg).setFirstTimeStamp(System.currentTimeMillis() - 1000).setLastTimeStamp(System.currentTimeMillis())
            .setTotalTimeInForeground(600_000).build())
        // The game's limit equals its use, so it locks at once. a.video has 3_000 ms left, so it
        // opens and then locks when that time runs out.
        block(limit = 600_000)
        block("a.video", limit = 603_000)
        connect()
        open(game)
        awaitLock()
        open("a.video")
        assertOpen()
        awaitLock()
        assertEquals(2, prefs.eventLockedCounter)
        // The saved time for a.video is at least the 3 s it ran before locking, and stays under
        // one minute.
        assertTrue(info("a.video")!!.runTimeByDay in 3_000L..60_000L)
    }

    @Test
    fun blockedSiteSendsTheBrowserToTheRedirectSite() {
        site("wikipedia.org")
        prefs.redirectSites = "duckduckgo.com"
        connect()
        // The page text carries the URL. facebook.com is not a lock object, so that page stays
        // open.
        open(browser, "https://www.facebook.com/feed")
        assertOpen()
        open(browser, "https://www.wikipedia.org/wiki/Cat")
        val screen = awaitLock()
        assertEquals("wikipedia.org is blocked", screen.findViewById<TextView>(R.id.lock_title_text_view).text)
        // Exit removes the lock and opens the redirect site in the same browser.
        screen.findViewById<View>(R.id.exit_button).performClick()
        assertNull(lockScreen())
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "https://duckduckgo.com", browser), listOf(intent.action, intent.dataString, intent.`package`))
    }

    @Test
    fun siteUsageAddsUpToTheDailyLimit() {
        site("facebook.com", limit = 2000)
        connect()
        // Two visits of about 800 ms each add up to roughly 1600 ms against the 2000 ms limit. The
        // wait needs at least 1200 ms saved, and the third visit then has to end in a lock.
        repeat(2) {
            open(browser, "https://facebook.com/")
            Thread.sleep(800)
            open(browser, "https://example.org/")
        }
        waitUntil("usage saved") { info("facebook.com")!!.runTimeByDay >= 1200 }
        open(browser, "https://facebook.com/")
        awaitLock()
    }

    @Test
    fun lockSavedWhileTheAppIsInFrontTakesEffect() {
        connect()
        open(game)
        assertOpen()
        block()
        // The test fires the update listener itself. The lock must then cover the app already in
        // front, with no new window event.
        component.appListeners.onUpdatedLockObject!!.invoke()
        awaitLock()
    }
}
