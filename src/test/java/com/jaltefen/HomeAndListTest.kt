/*
 * Checks MainActivity's home screen and lock list screens: navigation between them, the live
 * counters, the lock switch and the training tips. Tests set preferences and repository data
 * before start(), so the activity reads them at launch. shown() reports which fragment the
 * container holds after each tap or back press. store() seeds one object without a PIN, which
 * appears on the block list, and one with a PIN, which appears on the protected list.
 */
package com.jaltefen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jaltefen.domain.data.entity.enums.HomeListType
import com.jaltefen.domain.data.entity.lock_data.*
import com.jaltefen.ui.MainActivity
import com.jaltefen.ui.home.lock_list.LockListFragment
import com.jaltefen.ui.home.lock_list.add_to_lock.AddToLockFragment
import com.jaltefen.ui.home.lock_list.edit_lock_object.EditLockObjectFragment
import com.jaltefen.ui.home.lock_list.statistics.StatisticsFragment
import com.jaltefen.ui.settings.SettingsActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeAndListTest {
    private val prefs get() = component.preferences
    private lateinit var a: MainActivity

    private fun start() = startApp().also { a = it.get() }
    private fun <T : View> v(id: Int): T = a.findViewById(id)
    private fun click(id: Int) { v<View>(id).performClick(); idle() }
    private fun text(id: Int) = v<TextView>(id).text.toString()
    private fun shown() = a.supportFragmentManager.findFragmentById(R.id.container)
    private fun back() { a.onBackPressedDispatcher.onBackPressed(); idle() }
    private fun list() = v<RecyclerView>(R.id.apps_websites_recycler_view)
    private fun rowText(row: Int, id: Int) =
        list().findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(id).text.toString()
    /**
     * True when the newest activity the app started is SettingsActivity. nextStartedActivity also
     * removes that entry, so each call sees only starts since the previous call.
     */
    private fun settingsStarted() =
        shadowOf(a).nextStartedActivity?.component?.className == SettingsActivity::class.java.name
    private fun openList(id: Int): LockListFragment {
        click(id); return shown() as LockListFragment
    }
    /**
     * Only the PIN flag differs between the two stored objects.
     */
    private fun conditions(pin: Boolean) = LockConditions(-1, -1, LockDayOfWeek(), -1, -1, pin)
    private fun store() = component.dataRepository.lockObject.insertData(listOf(
        LockAppsData("Maps", "com.maps", conditions(false), id = 1),
        LockWebsiteData("news.example", conditions(true), id = 2)
    )).blockingGet()

    @Test
    fun homeOpensListsAddAndSettingsAndHidesTip() {
        start()
        val types = v<RecyclerView>(R.id.list_type_recicler_view)
        assertEquals(2, types.adapter!!.itemCount)
        assertTrue(v<View>(R.id.training_view).isShown)
        // Tapping the tip hides it, and the restart at the end of the test shows that it stays
        // hidden.
        click(R.id.training_view)
        assertFalse(v<View>(R.id.training_view).isShown)
        click(R.id.settings_image_button)
        assertTrue(settingsStarted())
        assertEquals(HomeListType.BLOCK, openList(R.id.block_list_button).type)
        back()
        assertEquals(HomeListType.PROTECTED, openList(R.id.protected_list_button).type)
        back()
        // Position 1 in the list of types opens the add screen for the protected list.
        types.findViewHolderForAdapterPosition(1)!!.itemView.performClick(); idle()
        assertEquals(HomeListType.PROTECTED, (shown() as AddToLockFragment).type)
        start()
        assertFalse(v<View>(R.id.training_view).isShown)
    }

    @Test
    fun lockListShowsItsObjectsCounterTimeAndNavigates() {
        store()
        prefs.eventLockedCounter = 3
        // A service start 125 min 30 s ago reads as 2 h 5 min, because the extra 30 s is less than
        // a whole minute.
        prefs.timeStartService = System.currentTimeMillis() - (125 * 60_000L + 30_000)
        start()
        openList(R.id.block_list_button)
        waitUntil("block list") { list().adapter!!.itemCount == 1 }
        assertEquals("Maps", rowText(0, R.id.name_text_view))
        assertEquals(a.getString(R.string.locking_on), rowText(0, R.id.state_text_view))
        assertEquals("3", text(R.id.times_locked_app_text_view))
        assertEquals(a.getString(R.string.run_time, 2L, 5L), text(R.id.service_time_text_view))
        // Changing the counter in preferences while the list is shown updates the text once the
        // looper runs.
        prefs.eventLockedCounter = 4; idle()
        assertEquals("4", text(R.id.times_locked_app_text_view))
        click(R.id.time_stats_view)
        // Time statistics open with isLockedStatistics false, and lock statistics open with it
        // true.
        assertFalse((shown() as StatisticsFragment).isLockedStatistics)
        back()
        click(R.id.apps_lock_stats_view)
        assertTrue((shown() as StatisticsFragment).isLockedStatistics)
        back()
        waitUntil("list again") { list().adapter!!.itemCount == 1 }
        list().findViewHolderForAdapterPosition(0)!!.itemView.performClick(); idle()
        assertEquals("Maps", (shown() as EditLockObjectFragment).item.name)
        back()
        click(R.id.add_to_lock_floating_button)
        assertEquals(HomeListType.BLOCK, (shown() as AddToLockFragment).type)
        back()
        click(R.id.settings_image_button)
        assertTrue(settingsStarted())
        // The list screen has its own tip, and closing it clears isShowTrainingSecond.
        assertTrue(v<View>(R.id.training_view).isShown)
        click(R.id.training_view)
        assertFalse(v<View>(R.id.training_view).isShown)
        assertFalse(prefs.isShowTrainingSecond)
        assertEquals(HomeListType.PROTECTED, openList(R.id.protected_list_button).type)
        waitUntil("protected list") { list().adapter!!.itemCount == 1 }
        assertEquals("news.example", rowText(0, R.id.name_text_view))
        // The protected list shows eventLockedProtectedCounter, so raising eventLockedCounter to 9
        // leaves its text at 2.
        prefs.eventLockedProtectedCounter = 2; idle()
        prefs.eventLockedCounter = 9; idle()
        assertEquals("2", text(R.id.times_locked_app_text_view))
    }

    @Test
    fun emptyListHintAndListStateKeptAfterRestartAndRecreate() {
        start()
        openList(R.id.block_list_button)
        // With no objects stored, the list layout is hidden and the empty text for the block list
        // shows instead.
        waitUntil("empty") { !v<View>(R.id.constraint_layout).isShown }
        assertTrue(v<View>(R.id.title_empty_lock_text_view).isShown)
        assertEquals(a.getString(R.string.empty_block_list), text(R.id.title_empty_lock_text_view))
        store()
        // The switch on the block list turns off isLockEnable only, and isProtectedLockEnable
        // stays on.
        v<SwitchMaterial>(R.id.lock_switch).performClick(); idle()
        assertFalse(prefs.isLockEnable)
        assertTrue(prefs.isProtectedLockEnable)
        // After a restart, each list's switch and row state follow that list's own flag.
        val app = start()
        openList(R.id.block_list_button)
        waitUntil("block list") { list().adapter!!.itemCount == 1 }
        assertFalse(v<SwitchMaterial>(R.id.lock_switch).isChecked)
        assertEquals(a.getString(R.string.locking_off), rowText(0, R.id.state_text_view))
        openList(R.id.protected_list_button)
        waitUntil("protected list") { list().adapter!!.itemCount == 1 }
        assertTrue(v<SwitchMaterial>(R.id.lock_switch).isChecked)
        assertEquals(a.getString(R.string.locking_on), rowText(0, R.id.state_text_view))
        app.recreate(); a = app.get(); idle() // rotation, or a theme picked in Settings: Home again
        assertTrue(shown() is com.jaltefen.ui.home.HomeFragment)
    }

    @Test
    fun serviceTimeKeepsRefreshingAfterComingBackToTheList() {
        // The service has run for ten minutes before the list is left for statistics and then
        // returned to.
        prefs.timeStartService = System.currentTimeMillis() - 10 * 60_000L
        start()
        openList(R.id.block_list_button)
        click(R.id.time_stats_view)
        back()
        assertEquals(a.getString(R.string.run_time, 0L, 10L), text(R.id.service_time_text_view))
        val end = System.currentTimeMillis() + 62_000
        // Runs the looper for 62 s of real time, so at least one more minute passes and the text
        // must move from 10 to 11.
        while (System.currentTimeMillis() < end) { idle(); Thread.sleep(200) }
        assertEquals(a.getString(R.string.run_time, 0L, 11L), text(R.id.service_time_text_view))
    }

    @Test
    fun backFromOwnSettingsSkipsPromptsButNotFromSystemSettings() {
        val app = start()
        // The overlay permission is left ungranted, so returning to the activity can prompt for
        // it.
        grantPermissions(overlay = false)
        click(R.id.settings_image_button)
        // The first return comes back from the app's own settings screen and shows no dialog. The
        // second return has no settings launch before it, so it shows the prompt.
        app.pause().stop().restart().start().resume(); idle()
        assertNull(ShadowDialog.getLatestDialog())
        app.pause().stop().restart().start().resume(); idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
