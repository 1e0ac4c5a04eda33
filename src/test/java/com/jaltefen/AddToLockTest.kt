/*
 * Robolectric tests that drive the add-to-lock flow through MainActivity's real views: a Home row,
 * the apps-and-sites pager, search, lock conditions, PIN entry and the lock list that results.
 * Each test starts through startAdd. startAdd installs a ComponentProvider whose LogEvent counts
 * added-block events, adds fake apps with optional usage time, starts the app and taps a Home row.
 * The helpers call idle() after each tap or text change. stored reads the lock objects back from
 * the repository, so tests check what was saved as well as what is shown.
 */
package com.jaltefen

import android.app.Dialog
import android.app.usage.UsageStatsManager
import android.os.Bundle
import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jaltefen.domain.component.ComponentProvider
import com.jaltefen.domain.component.LogEvent
import com.jaltefen.domain.data.entity.lock_data.*
import com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.add_to_lock_screen.protectedLockConditions
import com.jaltefen.domain.util.timeToMillis
import com.jaltefen.ui.MainActivity
import com.jaltefen.ui.home.lock_list.LockListFragment
import com.jaltefen.ui.home.lock_list.add_to_lock.lock_conditions.LockConditionsFragment
import com.jaltefen.ui.home.lock_list.add_to_lock.pin.PinFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class AddToLockTest {
    private lateinit var a: MainActivity
    /**
     * Incremented by the LogEvent wrapper from startAdd each time logEventAddedBlock is called.
     */
    private var added = 0
    /**
     * The expected website tab order: the websites array in natural string order.
     */
    private val sites = context.resources.getStringArray(R.array.websites).sorted()

    private fun <T : View> v(id: Int): T = a.findViewById(id)
    private fun click(id: Int, root: View = a.window.decorView) { root.findViewById<View>(id).performClick(); idle() }
    private val frag get() = a.supportFragmentManager.findFragmentById(R.id.container)
    private fun text(id: Int) = v<TextView>(id).text.toString()
    private val View.name get() = findViewById<TextView>(R.id.name_text_view).text.toString()
    private val RecyclerView.names get() = children.map { it.name }.toList()
    /**
     * Names of the rows whose selected_check_box is ticked, in child order.
     */
    private val RecyclerView.checked get() = children.filter { it.findViewById<CheckBox>(R.id.selected_check_box).isChecked }.map { it.name }.toList()
    private fun RecyclerView.tap(name: String) { children.first { it.name == name }.performClick(); idle() }
    private fun str(id: Int) = context.getString(id)
    private val dialog: Dialog get() = ShadowDialog.getLatestDialog()
    private val msg get() = dialog.findViewById<TextView>(android.R.id.message)!!.text
    private val toast get() = ShadowToast.getTextOfLatestToast()
    private val prefs get() = component.preferences
    private val count get() = text(R.id.selected_text_view)
    /**
     * Waits for a showing dialog, returns its message and presses its positive button. The cast
     * fails if the latest dialog is not an AlertDialog.
     */
    private fun alertOk(): String {
        waitUntil("dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return msg.toString().also { (dialog as AlertDialog).getButton(BUTTON_POSITIVE).performClick(); idle() }
    }
    /**
     * Lets a test set a picker inside the latest dialog, then presses that dialog's ok_button.
     */
    private fun ok(set: Dialog.() -> Unit) = dialog.run { set(); click(R.id.ok_button, window!!.decorView) }
    /**
     * Finds each digit button by its id name through getIdentifier. "2580" taps digit_2_button,
     * digit_5_button, digit_8_button and digit_0_button in that order.
     */
    private fun pin(root: View, digits: String) = digits.forEach { click(context.resources.getIdentifier("digit_${it}_button", "id", context.packageName), root) }
    private fun search(q: String) { v<EditText>(R.id.search_edit_text).setText(q); idle() }
    private val found get() = v<RecyclerView>(R.id.search_recycler_view)
    private val stored get() = component.dataRepository.lockObject.loadData.blockingGet()

    /**
     * Each tab of the ViewPager2 is an item of the pager's own RecyclerView, its first child. The
     * holder at position i holds that tab's list: 0 for apps and 1 for websites.
     */
    private fun page(i: Int): RecyclerView {
        val pager = v<ViewPager2>(R.id.view_pager)
        pager.currentItem = i; idle()
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(i)!!.itemView as RecyclerView
    }

    /** Starts the app with these apps installed (name to minutes used today) and opens Add from Home's row. */
    private fun startAdd(row: Int, vararg apps: Pair<String, Long>) {
        val c = component
        // Must run before startApp, so that the activity reads this provider. Every LogEvent call
        // goes to the old logger except logEventAddedBlock, which only increments added.
        ComponentProvider.instance = ComponentProvider(c.context, c.preferences, c.schedulers,
            object : LogEvent by c.logEvent { override fun logEventAddedBlock() { added++ } }, c.util, c.appListeners, c.dataRepository)
        val now = System.currentTimeMillis()
        apps.forEach { (name, minutes) ->
            val pkg = "app." + name.lowercase()
            installApp(pkg, name)
            // Only apps with more than zero minutes get a usage record. Its foreground time is
            // minutes times 60,000 ms, so 50 minutes is 3,000,000 ms.
            if (minutes > 0) shadowOf(context.getSystemService(UsageStatsManager::class.java)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(now - 1000)
                    .setLastTimeStamp(now).setTotalTimeInForeground(minutes * 60_000).build())
        }
        a = startApp().get()
        // Row 0 opens the flow that goes through lock conditions, and row 1 the one that goes
        // through PIN protection, as the tests below show.
        v<RecyclerView>(R.id.list_type_recicler_view).getChildAt(row).performClick()
        waitUntil("add screen") { a.findViewById<ViewPager2>(R.id.view_pager)?.adapter != null }
    }

    private fun waitList(type: Int, count: Int): RecyclerView {
        // Waits until the container holds a LockListFragment whose adapter has exactly count
        // items, then checks the toolbar title for the list type.
        waitUntil("list") { frag is LockListFragment && (v<RecyclerView>(R.id.apps_websites_recycler_view).adapter?.itemCount ?: 0) == count }
        assertEquals(str(type), text(R.id.title_toolbar_text_view))
        return v(R.id.apps_websites_recycler_view)
    }

    @Test
    fun addToLockListsSelectsSearchesAndGoesOn() {
        startAdd(0, "Chrome" to 50L, "Mail" to 40L, "Zoom" to 30L, "Bank" to 20L, "Docs" to 10L, "Alarm" to 0L)
        assertEquals(str(R.string.add_item_to_block), text(R.id.title_toolbar_text_view))
        val apps = page(0)
        // The first five rows are the apps with usage, most minutes first. The next six are every
        // app in alphabetical order, so Alarm, which has no usage, appears only once.
        assertEquals(listOf("Chrome", "Mail", "Zoom", "Bank", "Docs", "Alarm", "Bank", "Chrome", "Docs", "Mail", "Zoom"), apps.names)
        click(R.id.next_button)
        // Next with nothing selected only shows the empty-list hint.
        assertEquals(str(R.string.hint_lock_lict_empty), toast)
        // Taps toggle: Alarm on and off again leaves Mail. Mail is ticked in both of its rows but
        // counted once.
        apps.tap("Alarm"); apps.tap("Mail"); apps.tap("Alarm")
        assertEquals(listOf("Mail", "Mail"), apps.checked)
        assertEquals("Selected: 1", count)
        val web = page(1)
        assertEquals(sites, web.names)
        // Apps and sites share one counter: Mail plus a site gives 2.
        web.tap("vk.com")
        assertEquals("Selected: 2", count)
        search("Chrome")
        // A query hides the pager and shows the search list in its place.
        assertEquals(View.GONE, v<View>(R.id.view_pager).visibility)
        assertEquals(listOf("Chrome", "Chrome"), found.names)
        // Both rows of the searched app match. Tapping the one described as its package selects
        // it, for a third pick.
        found.children.first { it.findViewById<TextView>(R.id.description_text_view).text == "app.chrome" }.performClick(); idle()
        // A query that matches nothing is offered as a site of its own, so tapping it adds a
        // fourth pick.
        search("xyz")
        assertEquals(listOf("xyz"), found.names)
        found.tap("xyz")
        assertEquals("Selected: 4", count)
        // Cancel brings the pager back, and picks made in search show ticked in the tabs.
        click(R.id.cancel_button)
        assertEquals(View.VISIBLE, v<View>(R.id.view_pager).visibility)
        assertEquals(listOf("Chrome", "Mail", "Chrome", "Mail"), page(0).checked)
        assertEquals(listOf("vk.com", "xyz"), page(1).checked)
        click(R.id.next_button)
        assertTrue(frag is LockConditionsFragment)
    }

    @Test
    fun lockConditionsSavesBlockedObjects() {
        startAdd(0, "Chrome" to 5L, "Mail" to 0L, "Maps" to 0L)
        page(0).run { tap("Chrome"); tap("Mail") }
        page(1).tap("reddit.com")
        click(R.id.next_button)
        click(R.id.done_button)
        // Done is refused first for having no day, then for having no condition, each time with
        // its own hint.
        assertEquals(str(R.string.hint_lock_conditions_day), toast)
        // Sunday tapped twice toggles back off, which leaves Monday and Friday as the stored week.
        click(R.id.monday_text_view); click(R.id.friday_text_view); click(R.id.sunday_text_view); click(R.id.sunday_text_view)
        click(R.id.done_button)
        assertEquals(str(R.string.hint_lock_conditions), toast)
        click(R.id.start_time_button); ok { findViewById<TimePicker>(R.id.time_picker)!!.apply { hour = 9; minute = 30 } }
        click(R.id.end_time_button); ok { findViewById<TimePicker>(R.id.time_picker)!!.apply { hour = 17; minute = 5 } }
        click(R.id.launch_limit_button); ok { findViewById<NumberPicker>(R.id.limit_number_picker)!!.value = 3 }
        click(R.id.by_day_button); ok { findViewById<NumberPicker>(R.id.limit_number_picker)!!.value = 7 }
        // The test expects the by-day picker value 7 to read as 60 min and to be stored as
        // 3,600,000 ms.
        assertEquals(listOf("09:30", "17:05", "3 times", "60 min"), listOf(R.id.start_time_text_view, R.id.end_time_text_view,
            R.id.launch_limit_text_view, R.id.by_day_text_view).map { text(it) })
        click(R.id.enable_password_switch)
        click(R.id.done_button)
        // With the password switch on, Done needs a PIN first.
        assertEquals(str(R.string.hint_lock_conditions_password), toast)
        click(R.id.password_edit_button)
        val pad = dialog.window!!.decorView
        assertEquals(str(R.string.create_passcod), pad.findViewById<TextView>(R.id.title_text_view).text)
        pin(pad, "2580")
        assertEquals(str(R.string.confirm_passcode), pad.findViewById<TextView>(R.id.title_text_view).text)
        pin(pad, "2581")
        // A confirmation that does not match shows the error instead of saving.
        assertEquals(View.VISIBLE, pad.findViewById<View>(R.id.password_error_text_view).visibility)
        // Cancelling and reopening starts again at create. Entering 1470 twice saves it as the app
        // PIN and closes the dialog.
        dialog.cancel()
        click(R.id.password_edit_button)
        pin(pad, "1470"); pin(pad, "1470")
        assertEquals("1470", prefs.pin)
        assertFalse(dialog.isShowing)
        assertEquals(str(R.string.four_point_marker), text(R.id.password_text_view))
        // The switch is turned off before Done, so the objects save as blocked: lockCounter 3,
        // protected counter 0.
        click(R.id.enable_password_switch)
        click(R.id.done_button)
        assertEquals(listOf("Chrome", "Mail", "reddit.com"), waitList(R.string.block_list, 3).names)
        val week = LockDayOfWeek(true, false, false, false, true, false, false)
        // The last argument false matches the switch being off. The launch limit 3 and 3,600,000
        // ms come from the pickers.
        val conditions = LockConditions(timeToMillis(9, 30), timeToMillis(17, 5), week, 3, 3_600_000L, false)
        assertEquals(setOf(conditions), stored.map { it.lockConditions }.toSet())
        // Only the two apps are stored as LockAppsData, so the site is stored as another type.
        assertEquals(listOf("app.chrome", "app.mail"), stored.filterIsInstance<LockAppsData>().map { it.packageName })
        assertEquals(3 to 0, prefs.lockCounter to prefs.lockProtectedCounter)
        // Saving three objects logs one added-block event.
        assertEquals(1, added)
    }

    @Test
    fun pinCreationProtectsItems() {
        startAdd(1, "Bank" to 0L, "Chat" to 0L)
        // With no PIN stored, the protected flow labels the button Next and leads to PinFragment.
        assertEquals(str(R.string.next), text(R.id.next_button))
        page(0).tap("Bank")
        click(R.id.next_button)
        assertTrue(frag is PinFragment)
        pin(a.window.decorView, "1357")
        assertEquals(str(R.string.confirm_passcode), text(R.id.title_password_text_view))
        pin(a.window.decorView, "1358")
        assertEquals(View.VISIBLE, v<View>(R.id.password_error_text_view).visibility)
        assertEquals("", prefs.pin)
        // Counts LockListFragment creations from here on, to show that the list opens only once.
        var lists = 0
        a.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, state: Bundle?) { if (f is LockListFragment) lists++ }
        }, false)
        // Entering the first code again confirms it. Protecting the first item brings an alert
        // with the first-protected hint.
        pin(a.window.decorView, "1357")
        assertEquals(str(R.string.hint_first_protected_app), alertOk())
        assertEquals(listOf("Bank"), waitList(R.string.protected_list, 1).names)
        assertEquals(1, lists)
        // After the move to the list, one back-stack entry remains.
        assertEquals(1, a.supportFragmentManager.backStackEntryCount)
        assertEquals("1357", prefs.pin)
        assertTrue(prefs.isLoginPinEnable)
        assertEquals(listOf(protectedLockConditions), stored.map { it.lockConditions })
        assertEquals(1 to 1, prefs.lockProtectedCounter to added)
    }

    @Test
    fun protectedWithPinSavesAtOnceAndLockedObjectsAreNotOffered() {
        // A stored PIN lets protected items save without PinFragment, so the button reads Done.
        prefs.pin = "1111"
        val old = listOf(LockAppsData("Bank", "app.bank", protectedLockConditions, id = 1), LockWebsiteData("vk.com", protectedLockConditions, id = 2))
        // Objects already protected are left out of the tabs: Bank is missing even though it has 3
        // minutes of usage, and vk.com is dropped from the sites.
        assertTrue(component.dataRepository.lockObject.insertData(old).blockingGet())
        startAdd(1, "Bank" to 3L, "Chat" to 0L)
        assertEquals(str(R.string.done), text(R.id.next_button))
        page(0).run { assertEquals(listOf("Chat", "Chat"), names); tap("Chat") }
        assertEquals(sites - "vk.com", page(1).names)
        search("ba")
        // "ba" matches no unlocked item, so only the query itself is offered. It is never tapped,
        // so cancel adds nothing.
        assertEquals(listOf("ba"), found.names)
        click(R.id.cancel_button)
        click(R.id.next_button)
        assertEquals(str(R.string.hint_add_to_protect), alertOk())
        // The list holds the two old objects and Chat. The protected counter counts only this
        // save, because the old objects were inserted straight into the repository.
        assertEquals(listOf("Bank", "Chat", "vk.com"), waitList(R.string.protected_list, 3).names)
        assertEquals(1, prefs.lockProtectedCounter)
    }

    @Test
    fun searchAndTabsShareTheSelectionAndTheRedirectSiteIsRefused() {
        startAdd(0, "Chrome" to 0L)
        page(1).tap("facebook.com")
        search("face")
        // A tick made in a tab shows in search, and untapping it there clears it in the tab too.
        assertEquals(listOf("facebook.com"), found.checked)
        found.tap("facebook.com")
        assertEquals("Selected: 0", count)
        click(R.id.cancel_button)
        assertEquals(emptyList<String>(), page(1).checked)
        page(0).tap("Chrome")
        search("Chr")
        assertEquals(listOf("Chrome"), found.checked)
        found.tap("Chrome")
        click(R.id.cancel_button)
        assertEquals(emptyList<String>(), page(0).checked)
        search("http://www.example.com")
        // A typed URL toggles like any site: two taps leave nothing selected.
        found.tap("http://www.example.com"); found.tap("http://www.example.com")
        assertEquals("Selected: 0", count)
        search("https://google.com/maps")
        // A URL that matches a redirect site is refused with the redirection dialog and not
        // counted.
        found.tap("https://google.com/maps")
        assertEquals(str(R.string.hint_site_configured_for_redirection), msg)
        dialog.dismiss()
        prefs.redirectSites = "https://www.youtube.com"
        click(R.id.cancel_button)
        // Once youtube is set as a redirect site, tapping it in the tab is refused in the same
        // way.
        page(1).tap("youtube.com")
        assertTrue(dialog.isShowing)
        assertEquals("Selected: 0", count)
    }

    @Test
    fun lockConditionsWithPinSwitchSavesProtectedWithoutZeroLimits() {
        prefs.pin = "1111"
        startAdd(0, "Chat" to 0L)
        page(0).tap("Chat")
        click(R.id.next_button)
        // With a PIN already stored, the password row shows the dots at once.
        assertEquals(str(R.string.four_point_marker), text(R.id.password_text_view))
        click(R.id.tuesday_text_view)
        // Only the hour is set, and the test expects the end time to be stored as 22:00.
        click(R.id.end_time_button); ok { findViewById<TimePicker>(R.id.time_picker)!!.hour = 22 }
        // Pressing OK on untouched pickers leaves no limit.
        click(R.id.launch_limit_button); ok {}
        click(R.id.by_day_button); ok {}
        assertEquals(listOf("--:--", str(R.string.no_limits), str(R.string.no_limits)),
            listOf(R.id.start_time_text_view, R.id.launch_limit_text_view, R.id.by_day_text_view).map { text(it) })
        click(R.id.enable_password_switch); click(R.id.done_button)
        assertEquals(listOf("Chat"), waitList(R.string.protected_list, 1).names)
        val week = LockDayOfWeek(false, true, false, false, false, false, false)
        // Values that were never set are stored as -1, and the final true matches the password
        // switch being on.
        assertEquals(LockConditions(-1, timeToMillis(22, 0), week, -1, -1, true), stored.single().lockConditions)
        // The objects are saved as protected, so only the protected counter moves.
        assertEquals(1 to 0, prefs.lockProtectedCounter to prefs.lockCounter)
    }
}
