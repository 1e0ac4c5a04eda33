/*
 * Screen where the user sets the conditions for locking a set of items: start and end time, a
 * daily minutes limit, a launch count limit, locked weekdays and an optional passcode. The
 * fragment stays passive. It wires each control to a presenter callback, and the presenter answers
 * through the show methods to render values, hints and password dialog states. The caller must
 * assign items before the presenter is first read, because the lazy presenter is built from it.
 * Finishing either clears the back stack and opens the lock list, or pops a single entry.
 */
package com.jaltefen.ui.home.lock_list.add_to_lock.lock_conditions

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.jaltefen.R
import com.jaltefen.base.ui.BaseFragmentMvp
import com.jaltefen.custom_view.DayOfWeekPicker
import com.jaltefen.domain.data.entity.DataParent
import com.jaltefen.domain.data.entity.enums.HomeListType
import com.jaltefen.domain.data.entity.lock_data.LockDayOfWeek
import com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.add_to_lock_screen.lock_conditions_screen.LockConditionsMvp
import com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.add_to_lock_screen.lock_conditions_screen.LockConditionsPresenter
import com.jaltefen.ui.dialog.InputPasswordDialog
import com.jaltefen.ui.dialog.showWhenClickedLimitPickerDialog
import com.jaltefen.ui.dialog.showWhenClickedTimePickerDialog
import com.jaltefen.ui.home.lock_list.LockListFragmentBuilder
import com.jaltefen.util.onClickListener
import com.jaltefen.util.text
import com.jaltefen.util.toast

class LockConditionsFragment : BaseFragmentMvp<LockConditionsMvp.Presenter, LockConditionsMvp.View>(),
                               LockConditionsMvp.View {

    /**
     * Kept public so it can be assigned from outside before the presenter exists. Reading it while
     * unassigned throws UninitializedPropertyAccessException.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    lateinit var items: List<DataParent>

    /**
     * The presenter captures items on first access, so reassigning items after that has no effect
     * on it.
     */
    override val createPresenter by lazy { LockConditionsPresenter(items) }

    override val layoutRes get() = R.layout.fragment_lock_conditions

    /**
     * Built lazily so requireActivity runs only once the fragment is attached. A single instance
     * serves the create, confirm, error and success steps. Every entered code, first or
     * confirming, goes to presenter.onInputNewPassword, which decides the next step.
     */
    private val inputPasswordDialog by lazy {
        InputPasswordDialog(requireActivity()).apply {
            onInputPasswordListener { presenter.onInputNewPassword(it) }
        }
    }

    /**
     * Every lookup here uses requireView, so this must run after the view has been created. Called
     * earlier, it throws IllegalStateException.
     */
    override fun initLockingConditionsListeners() {
        requireView().findViewById<MaterialButton>(R.id.start_time_button).showWhenClickedTimePickerDialog(
            R.string.specify_the_start_time,
            presenter::onStartTimeSelected
        )
        requireView().findViewById<MaterialButton>(R.id.end_time_button).showWhenClickedTimePickerDialog(
            R.string.specify_the_end_time,
            presenter::onEndTimeSelected
        )
        requireView().findViewById<MaterialButton>(R.id.by_day_button).showWhenClickedLimitPickerDialog(
            R.string.specify_the_time_of_day,
            true,
            presenter::onByDayTimeSelected
        )
        requireView().findViewById<DayOfWeekPicker>(R.id.days_of_week_picker).onDayOfWeekClickListener(
            presenter::onDayOfWeekClick
        )
        requireView().findViewById<MaterialButton>(R.id.launch_limit_button).showWhenClickedLimitPickerDialog(
            R.string.select_total_launch
        ) { presenter.onLaunchLimitSelected(it) }
        requireView().findViewById<View>(R.id.password_edit_button).onClickListener(presenter::onPasswordEditClick)
        // The switch is read at click time rather than tracked, so the presenter sees only its
        // state when Done is pressed.
        requireView().findViewById<View>(R.id.done_button).onClickListener {
            presenter.onDoneClick(
                requireView().findViewById<SwitchMaterial>(R.id.enable_password_switch).isChecked
            )
        }
        requireView().findViewById<View>(R.id.back_pressed_image_button).onClickListener(presenter::onBackClick)
    }

    /**
     * All seven days are set from their flags, so the picker mirrors exactly the LockDayOfWeek
     * passed in. Days cleared in it are deselected too.
     */
    override fun showLockDayOfWeek(dayOfWeek: LockDayOfWeek) {
        requireView().findViewById<DayOfWeekPicker>(R.id.days_of_week_picker).apply {
            monday.isSelected = dayOfWeek.isMondayLocked
            tuesday.isSelected = dayOfWeek.isTuesdayLocked
            wednesday.isSelected = dayOfWeek.isWednesdayLocked
            thursday.isSelected = dayOfWeek.isThursdayLocked
            friday.isSelected = dayOfWeek.isFridayLocked
            saturday.isSelected = dayOfWeek.isSaturdayLocked
            sunday.isSelected = dayOfWeek.isSundayLocked
        }
    }

    /**
     * Only a fixed marker string is shown, never the passcode itself.
     */
    override fun showPassword() {
        requireView().findViewById<TextView>(R.id.password_text_view).text(R.string.four_point_marker)
    }

    override fun showStartTime(time: String) {
        requireView().findViewById<MaterialTextView>(R.id.start_time_text_view).text = time
    }

    override fun showEndTime(time: String) {
        requireView().findViewById<MaterialTextView>(R.id.end_time_text_view).text = time
    }

    override fun showLaunchLimit(limit: Int) {
        requireView().findViewById<TextView>(R.id.launch_limit_text_view).text(R.string.selected_times, limit)
    }

    override fun showLaunchLimitNotSelected() {
        requireView().findViewById<TextView>(R.id.launch_limit_text_view).text(R.string.no_limits)
    }

    override fun showByDayLimit(minutes: Long) {
        requireView().findViewById<TextView>(R.id.by_day_text_view).text(R.string.selected_minute, minutes)
    }

    override fun showByDayLimitNotSelected() {
        requireView().findViewById<TextView>(R.id.by_day_text_view).text(R.string.no_limits)
    }

    override fun showHint() {
        toast(R.string.hint_lock_conditions)
    }

    override fun showHintSelectedDay() {
        toast(R.string.hint_lock_conditions_day)
    }

    override fun showHintCreatePassword() {
        toast(R.string.hint_lock_conditions_password)
    }

    /**
     * The dialog is retitled and its input cleared without calling show. This relies on
     * showUpdatePasswordDialog having already displayed it for the first entry.
     */
    override fun showPasswordConfirmation() {
        inputPasswordDialog.apply {
            setTitle(getString(R.string.confirm_passcode))
            clearPassword()
        }
    }

    override fun showUpdatePasswordDialog() {
        inputPasswordDialog.apply {
            setTitle(getString(R.string.create_passcod))
            show()
        }
    }

    override fun showIncorrectPassword() {
        inputPasswordDialog.incorrectPassword()
    }

    /**
     * Input is cleared before cancelling so the reused dialog opens empty next time. The password
     * row then shows the same marker as showPassword.
     */
    override fun showSavePasswordSuccess() {
        inputPasswordDialog.apply {
            clearPassword()
            cancel()
        }
        requireView().findViewById<TextView>(R.id.password_text_view).text(R.string.four_point_marker)
        toast(R.string.save_passcode)
    }

    /**
     * Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every entry on the parent
     * manager's back stack. The lock list for type then replaces the container as one new entry,
     * so going back from it leaves that stack empty.
     */
    override fun showLockListFragment(type: HomeListType) {
        parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, LockListFragmentBuilder(type).build())
            .addToBackStack(null)
            .commit()
    }

    override fun showErrorSave() {
        toast(R.string.error_lock_objects_save)
    }

    /**
     * Only the top entry is removed, returning to whichever screen opened this one.
     */
    override fun returnPreviousScreen() {
        parentFragmentManager.popBackStack()
    }
}
