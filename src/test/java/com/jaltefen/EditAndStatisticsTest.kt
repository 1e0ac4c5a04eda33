/*
 * Drives the lock-object edit screen and both statistics screens through MainActivity under
 * Robolectric, seeding the repository first and reading the results back from it. Each test stores
 * objects, starts the app and opens the block or protected list with openList, then taps rows and
 * buttons. click and answer run the main looper after each tap, so the UI settles before the next
 * assertion. stored() clears the repository's memory cache before loading, so assertions read what
 * was written rather than a cached copy. png saves screenshots for visual checks.
 */
package com.jaltefen

import android.app.usage.UsageStatsManager
import android.content.Context
import android.graphics.*
import android.view.View
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jaltefen.custom_view.DayOfWeekPicker
import com.jaltefen.domain.data.entity.lock_data.*
import com.jaltefen.domain.data.local.db.AppDatabase
import com.jaltefen.domain.util.timeToMillis
import com.jaltefen.ui.MainActivity
import com.jaltefen.ui.home.lock_list.LockListFragment
import com.jaltefen.ui.home.lock_list.edit_lock_object.EditLockObjectFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.*
import java.io.File
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EditAndStatisticsTest {
    private lateinit var a: MainActivity
    private val repo get() = component.dataRepository.lockObject
    private val list = R.id.apps_websites_recycler_view
    private val stats = R.id.statistics_recycler_view
    /**
     * Conditions start at 09:00 with a launch limit of 3 and a daily limit of 1_800_000 ms, which
     * is 30 minutes.
     */
    private fun cond(end: Long = -1, days: LockDayOfWeek = LockDayOfWeek(), pin: Boolean = false) =
        LockConditions(timeToMillis(9, 0), end, days, 3, 1_800_000, pin)
    /**
     * Apps end at 17:00 with Sunday unlocked and use the name length as id, so Notes gets 5 and
     * Mail gets 4. Two names of equal length in one test would share an id.
     */
    private fun app(name: String, pin: Boolean = false) =
        LockAppsData(name, "com.$name", cond(timeToMillis(17, 0), LockDayOfWeek(isSundayLocked = false), pin), id = name.length.toLong())
    private val site = LockWebsiteData("example.com", cond(), id = 9)
    private fun stored() = repo.clearMemoryCache.flatMap { repo.loadData }.blockingGet()
    private fun <T : View> v(id: Int): T = a.findViewById(id)
    private fun text(id: Int) = v<TextView>(id).text.toString()
    private fun click(id: Int) = v<View>(id).performClick().also { idle() }
    private fun screen() = a.supportFragmentManager.findFragmentById(R.id.container)
    private fun toast(id: Int) = waitUntil("toast") { ShadowToast.getTextOfLatestToast() == context.getString(id) }
    private fun count(id: Int) = v<RecyclerView>(id).adapter?.itemCount
    /**
     * Measures and lays out the list at 720 by 1280 pixels, which at xhdpi is the configured 360
     * by 640 dp, so each row gets a view holder. findViewHolderForAdapterPosition gives null for a
     * row that is not laid out, and the !! would then fail.
     */
    private fun rows(id: Int) = v<RecyclerView>(id).also { it.measure(0, 0); it.layout(it.left, it.top, it.left + 720, it.top + 1280) }
        .let { r -> (0 until r.adapter!!.itemCount).map { r.findViewHolderForAdapterPosition(it)!!.itemView } }
    /**
     * Joins the name and value of each statistics row and returns a set, so comparisons ignore row
     * order.
     */
    private fun rowTexts() = rows(stats).map { "${it.findViewById<TextView>(R.id.name_text_view).text}|${it.findViewById<TextView>(R.id.value_text_view).text}" }.toSet()
    private fun answer(button: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick().also { idle() }
    private fun backToList() = waitUntil("list") { screen() is LockListFragment }

    /**
     * Data goes in before the activity starts, and the wait on the row count lets the list finish
     * loading before the test goes on.
     */
    private fun openList(protected: Boolean, vararg objects: LockObjectData) {
        repo.insertData(objects.toList()).blockingGet()
        a = startApp().get()
        click(if (protected) R.id.protected_list_button else R.id.block_list_button)
        waitUntil("list") { screen() is LockListFragment && count(list) == objects.size }
    }

    private fun openRow() = rows(list)[0].performClick().also { idle(); assertTrue(screen() is EditLockObjectFragment) }

    /**
     * Draws the whole window into an ARGB bitmap of its current size and saves it as
     * target/screens/<name>.png.
     */
    private fun png(name: String) = a.window.decorView.let { r -> Bitmap.createBitmap(r.width, r.height, Bitmap.Config.ARGB_8888).also { r.draw(Canvas(it)) } }
        .compress(Bitmap.CompressFormat.PNG, 100, File("target/screens").apply { mkdirs() }.resolve("$name.png").outputStream())

    @Test
    fun editSavesEndTimeAndDays() {
        openList(false, app("Notes"))
        openRow()
        png("edit")
        // The two limits from cond appear here as 3 times and 30 min.
        assertEquals(listOf("Notes", "09:00", "17:00", "3 times", "30 min"), listOf(R.id.title_toolbar_text_view, R.id.start_time_text_view,
            R.id.end_time_text_view, R.id.launch_limit_text_view, R.id.by_day_text_view).map(::text))
        val days = v<DayOfWeekPicker>(R.id.days_of_week_picker)
        assertTrue(days.monday.isSelected && !days.sunday.isSelected && !v<SwitchMaterial>(R.id.enable_password_switch).isChecked)
        assertTrue(v<View>(R.id.start_time_button).isShown && v<View>(R.id.remove_button).isShown)

        click(R.id.end_time_button)
        ShadowDialog.getLatestDialog().run {
            findViewById<TimePicker>(R.id.time_picker).apply { hour = 18; minute = 30 }
            findViewById<View>(R.id.ok_button).performClick()
        }
        // Selects Sunday and clears Monday, so the stored days must equal the default with only
        // isMondayLocked set to false.
        days.sunday.performClick(); days.monday.performClick()
        click(R.id.done_button)
        backToList()
        // single() also checks that the edit changed the stored row instead of adding a second
        // one.
        val item = stored().single()
        assertEquals(timeToMillis(18, 30), item.lockConditions.endTime)
        assertEquals(LockDayOfWeek(isMondayLocked = false), item.lockConditions.lockDayOfWeek)
        openRow()
        assertEquals("18:30", text(R.id.end_time_text_view))
        assertTrue(days.sunday.isSelected)
    }

    @Test
    fun removeAsksAndDeletes() {
        // With the counter at 2 and two objects stored, deleting one must bring it down to 1.
        component.preferences.lockCounter = 2
        openList(false, app("Notes"), app("Mail"))
        openRow()
        click(R.id.remove_button)
        // Cancelling the confirmation must leave the edit screen open.
        answer(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(screen() is EditLockObjectFragment)
        click(R.id.remove_button)
        answer(AlertDialog.BUTTON_POSITIVE)
        waitUntil("row gone") { screen() is LockListFragment && count(list) == 1 }
        assertEquals(1, stored().size)
        assertEquals(1, component.preferences.lockCounter)
    }

    @Test
    fun noChangeWritesNothingAndPin() {
        openList(false, site)
        openRow()
        // Selecting and then clearing Sunday leaves the conditions as loaded, so Done has nothing
        // to write. The rename made directly in the repository is kept, which shows that no write
        // happened.
        v<DayOfWeekPicker>(R.id.days_of_week_picker).sunday.run { performClick(); performClick() }
        repo.updateData(site.copy(name = "Renamed")).blockingGet()
        click(R.id.done_button)
        backToList()
        assertEquals("Renamed", stored().single().name)

        openRow()
        // Turning the PIN on while no PIN is set makes Done show a hint and stay on the edit
        // screen.
        click(R.id.enable_password_switch)
        click(R.id.done_button)
        toast(R.string.hint_lock_conditions_password)
        assertTrue(screen() is EditLockObjectFragment)
        click(R.id.password_edit_button)
        val pad = ShadowDialog.getLatestDialog()
        // Finds each digit button by its resource name digit_<n>_button and taps it.
        fun type(pin: String) = pin.forEach { pad.findViewById<View>(context.resources.getIdentifier("digit_${it}_button", "id", context.packageName)).performClick() }
        // The second entry differs from the first, so the pad shows its error. Entering 1234 once
        // more then saves the PIN and closes the pad.
        type("1234"); type("1235")
        assertTrue(pad.findViewById<View>(R.id.password_error_text_view).isShown)
        type("1234"); idle()
        assertEquals("1234", component.preferences.pin)
        assertFalse(pad.isShowing)
        assertEquals(context.getString(R.string.four_point_marker), text(R.id.password_text_view))
        click(R.id.done_button)
        backToList()
        assertTrue(stored().single().lockConditions.isPinEnable)
        // After saving with the PIN on, the block list shows no rows.
        assertEquals(0, count(list))
    }

    @Test
    fun protectedObjectAndErrors() {
        // Bank, with the PIN on, appears on the protected list, where the edit screen hides the
        // start time button.
        openList(true, app("Bank", pin = true))
        openRow()
        assertFalse(v<View>(R.id.start_time_button).isShown)
        assertTrue(v<SwitchMaterial>(R.id.enable_password_switch).isChecked)
        // Dropping the apps table makes both the save and the delete below fail. Each failure
        // shows its error toast and leaves the screen open.
        context.openOrCreateDatabase(AppDatabase.NAME, Context.MODE_PRIVATE, null).use { it.execSQL("DROP TABLE lock_apps_data") }
        click(R.id.enable_password_switch)
        click(R.id.done_button)
        toast(R.string.error_lock_object_save)
        click(R.id.remove_button)
        answer(AlertDialog.BUTTON_POSITIVE)
        toast(R.string.error_lock_object_delete)
        assertTrue(screen() is EditLockObjectFragment)
        click(R.id.back_pressed_image_button)
        backToList()
    }

    /**
     * Adds a usage record for pkg with millis of foreground time, ending at end, which defaults to
     * now.
     */
    private fun used(pkg: String, millis: Long, end: Long = System.currentTimeMillis()) =
        shadowOf(context.getSystemService(UsageStatsManager::class.java)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
            ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(end - millis).setLastTimeStamp(end).setTotalTimeInForeground(millis).build())

    @Test
    fun usageTimeStatistics() {
        listOf("Notes", "Mail", "Free").forEach { installApp("com.$it", it) }
        // Notes gets 5_400_000 ms, shown as 1 h 30 min, and Mail gets 2_700_000 ms, shown as 0 h
        // 45 min. Free is not a lock object, so it gets no row.
        used("com.Notes", 5_400_000); used("com.Mail", 2_700_000); used("com.Free", 60_000)
        // This extra Mail record ends one minute before the start of today, so it must not be
        // added to today's 45 min.
        used("com.Mail", 3_600_000, Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0) }.timeInMillis - 60_000)
        openList(false, app("Notes"), app("Mail"), site)
        click(R.id.time_stats_view)
        // Only the two apps get rows, because the site is not counted in the time statistics.
        waitUntil("rows") { count(stats) == 2 }
        png("statistics_time")
        assertEquals(setOf("Notes|1 h 30 min", "Mail|0 h 45 min"), rowTexts())
        assertTrue(v<BarChart>(R.id.bar_chart).run { isShown && data!!.dataSet.entries.size == 2 })
        v<View>(R.id.back_pressed_image_button).tap()
        backToList()
    }

    @Test
    fun lockStatisticsAndNoLockedApp() {
        component.dataRepository.lockInfo.insertData(listOf(LockInfoData("com.Notes", 4), LockInfoData("example.com", 2))).blockingGet()
        openList(false, app("Notes"), app("Mail"), site)
        click(R.id.apps_lock_stats_view)
        // Lock statistics list all three objects, the site included. Mail shows 0 because it has
        // no LockInfoData.
        waitUntil("rows") { count(stats) == 3 }
        png("statistics_locks")
        assertEquals(setOf("Notes|4 times locked", "Mail|0 times locked", "example.com|2 times locked"), rowTexts())
        assertFalse(v<View>(R.id.bar_chart).isShown)
        click(R.id.back_pressed_image_button)
        backToList()

        // With only the site left, the time statistics have no apps, so the chart gets data with
        // zero entries and the list has zero rows.
        repo.removeData(stored().filterIsInstance<LockAppsData>()).blockingGet()
        click(R.id.time_stats_view)
        val chart = v<BarChart>(R.id.bar_chart)
        waitUntil("chart") { chart.data != null }
        png("statistics_empty")
        assertEquals(0, chart.data!!.dataSet.entries.size)
        assertEquals(0, count(stats))
    }
}
