/*
 * Renders one home list of lock objects, either the block list or the protected list, and sends
 * most user actions to a presenter built for that list type. The presenter fills the screen
 * through the view methods here: toolbar title, empty-list hints, the switch, counters, the run
 * time and the list adapter. Navigation to the add, edit and statistics screens replaces the
 * fragment in the shared container and records a back-stack entry. Switching between list types
 * swaps this fragment for a new instance instead of reloading it in place.
 */
package com.jaltefen.ui.home.lock_list

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jaltefen.R
import com.jaltefen.adapter.LockListAdapter
import com.jaltefen.base.ui.BaseFragmentMvp
import com.jaltefen.domain.data.entity.enums.HomeListType
import com.jaltefen.domain.data.entity.lock_data.LockObjectData
import com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.LockListMvp
import com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.LockListPresenter
import com.jaltefen.ui.home.lock_list.add_to_lock.AddToLockFragmentBuilder
import com.jaltefen.ui.home.lock_list.edit_lock_object.EditLockObjectFragmentBuilder
import com.jaltefen.ui.home.lock_list.statistics.StatisticsFragmentBuilder
import com.jaltefen.ui.settings.SettingsActivity
import com.jaltefen.util.onCheckedChangeListener
import com.jaltefen.util.onClickListener
import com.jaltefen.util.text
import com.jaltefen.util.textColor
import com.jaltefen.util.toast

class LockListFragment : BaseFragmentMvp<LockListMvp.Presenter, LockListMvp.View>(), LockListMvp.View {

    override val layoutRes: Int
        get() = R.layout.fragment_lock_list

    /**
     * Must be assigned before the presenter is first read, because the lazy presenter reads it
     * once and reading an unassigned lateinit throws.
     */
    lateinit var type: HomeListType
    /**
     * Built once, on first access, with whatever type is set then; changing type later does not
     * reach the existing presenter.
     */
    override val createPresenter: LockListPresenter by lazy { LockListPresenter(type) }

    override fun titleToolbarText(type: HomeListType) {
        requireView().findViewById<TextView>(R.id.title_toolbar_text_view).text(title(type))
    }

    override fun hintText(type: HomeListType) {
        requireView().findViewById<TextView>(R.id.title_empty_lock_text_view).text(hintTitle(type))
        requireView().findViewById<TextView>(R.id.hint_empty_lock_text_view).text(hintMessage(type))
    }

    override fun initTypeButton(type: HomeListType) {
        // Only the button for the current type gets the highlight color; the other keeps the color
        // from the layout.
        when (type) {
            HomeListType.BLOCK -> requireView().findViewById<TextView>(R.id.block_list_button).textColor(R.color.vivid_violet)
            HomeListType.PROTECTED -> requireView().findViewById<TextView>(R.id.protected_list_button).textColor(R.color.vivid_violet)
        }
    }

    override fun initClickListeners() {

        // The home button skips the presenter and goes back directly by popping the parent back
        // stack.
        requireView().findViewById<View>(R.id.home_image_button).onClickListener { parentFragmentManager.popBackStack() }
        requireView().findViewById<View>(R.id.block_list_button).onClickListener { presenter.onBlockListClick() }
        requireView().findViewById<View>(R.id.protected_list_button).onClickListener { presenter.onProtectedListClick() }
        requireView().findViewById<View>(R.id.training_view).onClickListener(presenter::onTrainingViewClick)
        requireView().findViewById<View>(R.id.add_to_lock_floating_button).onClickListener(presenter::onClickAddToLock)
        requireView().findViewById<SwitchMaterial>(R.id.lock_switch).onCheckedChangeListener(presenter::onClickLockSwitch)
        requireView().findViewById<View>(R.id.time_stats_view).onClickListener(presenter::onTimeStatisticsClick)
        requireView().findViewById<View>(R.id.apps_lock_stats_view).onClickListener(presenter::onLockStatisticsClick)
        requireView().findViewById<View>(R.id.settings_image_button).onClickListener(presenter::onSettingsClick)

    }

    override fun initLockSwitch(isChecked: Boolean) {
        requireView().findViewById<SwitchMaterial>(R.id.lock_switch).isChecked = isChecked
    }

    override fun showLockedObjectCounter(counter: Int) {
        requireView().findViewById<TextView>(R.id.times_locked_app_text_view).text = counter.toString()
    }

    override fun showServiceTime(hour: Long, minutes: Long) {
        // The run_time format gets hours first, then minutes, so showServiceTime(2, 5) fills its
        // two placeholders with 2 and 5.
        requireView().findViewById<TextView>(R.id.service_time_text_view).text = getString(R.string.run_time, hour, minutes)
    }

    override var isShowTraining: Boolean
        get() = requireView().findViewById<View>(R.id.training_group).isVisible
        set(value) {
            val motionLayout = requireView().findViewById<MotionLayout>(R.id.motion_layout)
            // Visibility is changed in the start state of the motion scene
            motionLayout.getConstraintSet(motionLayout.startState).run {
                setVisibility(R.id.training_group, if (value) View.VISIBLE else View.GONE)
                applyTo(motionLayout)
            }
        }

    override fun initLockListAdapter(adapterPresenter: LockListPresenter) {
        requireView().findViewById<RecyclerView>(R.id.apps_websites_recycler_view).adapter = LockListAdapter(adapterPresenter)
    }

    override fun showListVisibility(isNotEmpty: Boolean) {
        // An empty list hides the list area and the save group and turns off the list transition,
        // so no motion runs over empty content.
        requireView().findViewById<View>(R.id.constraint_layout).isVisible = isNotEmpty
        requireView().findViewById<View>(R.id.save_group).isVisible = isNotEmpty
        requireView().findViewById<MotionLayout>(R.id.motion_layout).getTransition(R.id.transition_lock_list).setEnable(isNotEmpty)
    }

    /**
     * Returns the back-stack entry id from commit; pressing back brings this list screen back.
     */
    override fun showAddToLockFragment(type: HomeListType): Int =
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, AddToLockFragmentBuilder(type).build())
            .addToBackStack(null)
            .commit()

    override fun showEditLockObjectFragment(item: LockObjectData, type: HomeListType): Int =
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, EditLockObjectFragmentBuilder(item, type).build())
            .addToBackStack(null)
            .commit()

    /**
     * The flag selects which statistics the new screen shows: the lock statistics view passes one
     * value and the time statistics view the other.
     */
    override fun showStatisticsFragment(isLockedStatistics: Boolean): Int =
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, StatisticsFragmentBuilder(isLockedStatistics).build())
            .addToBackStack(null)
            .commit()

    override fun showSettingsScreen() {
        startActivity(Intent(context, SettingsActivity::class.java))
    }

    /**
     * Yields null and shows no toast when the fragment has no context, for example after it has
     * been detached.
     */
    override fun showError(): Unit? = context?.run {
        toast(R.string.error_load_lock_objects)
    }


    override fun showNewList(type: HomeListType) {
        // Removes the current list's back-stack entry first, so switching lists replaces that
        // entry instead of stacking one per switch; the pop is queued ahead of the commit below.
        parentFragmentManager.popBackStack()
        parentFragmentManager.commit {
            replace(R.id.container, LockListFragmentBuilder(type).build())
            addToBackStack(null)
        }
    }

    @StringRes
    private fun title(type: HomeListType) = when (type) {
        HomeListType.BLOCK -> R.string.block_list
        HomeListType.PROTECTED -> R.string.protected_list
    }

    @StringRes
    private fun hintTitle(type: HomeListType) = when (type) {
        HomeListType.BLOCK -> R.string.empty_block_list
        HomeListType.PROTECTED -> R.string.empty_protected_list
    }

    @StringRes
    private fun hintMessage(type: HomeListType) = when (type) {
        HomeListType.BLOCK -> R.string.press_to_block_app_or_website
        HomeListType.PROTECTED -> R.string.press_to_protect_app_or_website
    }
}
