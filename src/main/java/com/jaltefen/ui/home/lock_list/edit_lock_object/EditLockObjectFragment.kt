/*
 * Shows and edits the lock conditions of one locked object: start and end time, locked weekdays,
 * launch and daily limits, and an optional password. It is the passive view of an MVP pair. The
 * presenter is built once from `item` and `type`, pushes values back through the show methods, and
 * receives user input through the listeners wired in initLockingConditionsListeners. A single
 * password dialog is reused for creating, confirming and rejecting a password. Every view lookup
 * goes through requireView(), so these methods must only run while the fragment's view exists.
 */
package com.jaltefen.ui.home.lock_list.edit_lock_object

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jaltefen.R
import com.jaltefen.base.ui.BaseFragmentMvp
import com.jaltefen.custom_view.DayOfWeekPicker
import com.jaltefen.domain.data.entity.enums.HomeListType
import com.jaltefen.domain.data.entity.lock_data.LockDayOfWeek
import com.jaltefen.domain.data.entity.lock_data.LockObjectData
import com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.edit_lock_object_screen.EditLockObjectMvp
import com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.edit_lock_object_screen.EditLockObjectPresenter
import com.jaltefen.ui.dialog.InputPasswordDialog
import com.jaltefen.ui.dialog.showConfirmationDialog
import com.jaltefen.ui.dialog.showWhenClickedLimitPickerDialog
import com.jaltefen.ui.dialog.showWhenClickedTimePickerDialog
import com.jaltefen.util.onClickListener
import com.jaltefen.util.text
import com.jaltefen.util.toast
import kotlin.math.roundToInt

class EditLockObjectFragment : BaseFragmentMvp<EditLockObjectMvp.Presenter, EditLockObjectMvp.View>(),
    EditLockObjectMvp.View {

    /**
     * Must be assigned before the presenter is first read, because the lazy presenter reads it;
     * otherwise the lateinit access throws.
     */
    lateinit var item: LockObjectData
    /**
     * Read only once, when the lazy presenter is created, so assigning it after that has no effect
     * on the presenter.
     */
    var type: HomeListType = HomeListType.BLOCK

    override val createPresenter: EditLockObjectPresenter by lazy {
        EditLockObjectPresenter(item, type)
    }
    override val layoutRes: Int
        get() = R.layout.fragment_lock_conditions

    /**
     * Created on first use with the activity as its context and kept for the fragment's life.
     * Every entered password is forwarded to the presenter, which then calls the confirmation,
     * success or incorrect-password methods below.
     */
    private val inputPasswordDialog: InputPasswordDialog by lazy {
        InputPasswordDialog(requireActivity()).apply {
            onInputPasswordListener { presenter.onInputNewPassword(it) }
        }
    }

    /**
     * The getter treats both INVISIBLE and GONE as hidden, because it compares only against
     * VISIBLE.
     */
    override var isBlockedGroupVisible: Boolean
        get() = requireView().findViewById<View>(R.id.blocked_group).visibility == View.VISIBLE
        set(value) {
            requireView().findViewById<View>(R.id.blocked_group).isVisible = value
            // The password row sits closer to the top when the blocked group is shown
            ConstraintSet().apply {
                // Cloning the current layout keeps all existing constraints, so applyTo changes
                // only the one top margin.
                clone(requireView().findViewById<ConstraintLayout>(R.id.constraint_layout))
                // Converts dp to pixels with the system density rather than the fragment's
                // resources. For example, at density 2.0 the margin is 32 px when the group is
                // shown and 80 px when it is hidden.
                setMargin(
                    R.id.password_text_view,
                    ConstraintSet.TOP,
                    ((if (value) 16 else 40) * Resources.getSystem().displayMetrics.density)
                        .roundToInt()
                )
            }.applyTo(requireView().findViewById<ConstraintLayout>(R.id.constraint_layout))
        }

    override fun showObjectNameInTitle(name: String) {
        requireView().findViewById<TextView>(R.id.title_toolbar_text_view).text = name
    }

    override fun showStartTime(time: String) {
        requireView().findViewById<TextView>(R.id.start_time_text_view).text = time
    }

    override fun showEndTime(time: String) {
        requireView().findViewById<TextView>(R.id.end_time_text_view).text = time
    }

    override fun showLockDayOfWeek(lockDayOfWeek: LockDayOfWeek) {
        requireView().findViewById<DayOfWeekPicker>(R.id.days_of_week_picker).apply {
            monday.isSelected = lockDayOfWeek.isMondayLocked
            tuesday.isSelected = lockDayOfWeek.isTuesdayLocked
            wednesday.isSelected = lockDayOfWeek.isWednesdayLocked
            thursday.isSelected = lockDayOfWeek.isThursdayLocked
            friday.isSelected = lockDayOfWeek.isFridayLocked
            saturday.isSelected = lockDayOfWeek.isSaturdayLocked
            sunday.isSelected = lockDayOfWeek.isSundayLocked
        }
    }

    override fun showLaunchLimit(limit: Int) {
        // The limit is passed as a format argument of selected_times. The no-limit case goes
        // through showLaunchLimitNotSelected instead.
        requireView().findViewById<TextView>(R.id.launch_limit_text_view).text(R.string.selected_times, limit)
    }

    override fun showLaunchLimitNotSelected() {
        requireView().findViewById<TextView>(R.id.launch_limit_text_view).text(R.string.no_limits)
    }

    override fun showByDayLimit(dayLimit: Long) {
        requireView().findViewById<TextView>(R.id.by_day_text_view).text(R.string.selected_minute, dayLimit)
    }

    override fun showByDayLimitNotSelected() {
        requireView().findViewById<TextView>(R.id.by_day_text_view).text(R.string.no_limits)
    }

    override fun showStatesPasswordSwitch(isPasswordEnable: Boolean) {
        requireView().findViewById<SwitchMaterial>(R.id.enable_password_switch).isChecked = isPasswordEnable
    }

    override fun showPassword() {
        requireView().findViewById<TextView>(R.id.password_text_view).text(R.string.four_point_marker)
    }

    /**
     * The remove button is made visible only here, so it stays hidden until the presenter asks for
     * the listeners to be wired.
     */
    override fun initLockingConditionsListeners() {
        requireView().findViewById<MaterialButton>(R.id.remove_button).isVisible = true

        requireView().findViewById<MaterialButton>(R.id.start_time_button).showWhenClickedTimePickerDialog(
            R.string.specify_the_start_time,
            presenter::onStartTimeSelected
        )

        requireView().findViewById<MaterialButton>(R.id.end_time_button).showWhenClickedTimePickerDialog(
            R.string.specify_the_end_time,
            presenter::onEndTimeSelected
        )

        // Passes true as the extra picker argument; the launch-limit picker below omits it.
        requireView().findViewById<MaterialButton>(R.id.by_day_button).showWhenClickedLimitPickerDialog(
            R.string.specify_the_time_of_day, true,
            presenter::onByDayTimeSelected
        )

        requireView().findViewById<DayOfWeekPicker>(R.id.days_of_week_picker).onDayOfWeekClickListener(presenter::onDayOfWeekClick)

        requireView().findViewById<MaterialButton>(R.id.launch_limit_button).showWhenClickedLimitPickerDialog(
            R.string.select_total_launch
        ) { presenter.onLaunchLimitSelected(it) }

        requireView().findViewById<View>(R.id.password_edit_button).onClickListener(presenter::onPasswordEditClick)

        // A CompoundButton listener also fires on programmatic changes. Any later
        // showStatesPasswordSwitch call that flips the switch therefore also reaches
        // onPasswordCheckedChange.
        requireView().findViewById<SwitchMaterial>(R.id.enable_password_switch).setOnCheckedChangeListener { _, isChecked ->
            presenter.onPasswordCheckedChange(isChecked)
        }

        requireView().findViewById<View>(R.id.done_button).onClickListener(presenter::onDoneClick)
        // The remove action reaches the presenter only after the user accepts the confirmation
        // dialog.
        requireView().findViewById<MaterialButton>(R.id.remove_button).showConfirmationDialog(presenter::onRemoveClick)
        requireView().findViewById<View>(R.id.back_pressed_image_button).onClickListener(presenter::onBackClick)
    }

    override fun showUpdatePasswordDialog() {
        // Sets the create title before showing the dialog. showPasswordConfirmation later retitles
        // the same open dialog and clears its entry, without showing it again.
        with(inputPasswordDialog) {
            setTitle(getString(R.string.create_passcod))
            show()
        }
    }

    override fun showPasswordConfirmation() {
        inputPasswordDialog.apply {
            setTitle(getString(R.string.confirm_passcode))
            clearPassword()
        }
    }

    /**
     * Does nothing and yields null when the fragment has no context. Otherwise it clears and
     * closes the dialog, then puts the masked marker in the password row, matching showPassword,
     * before the toast.
     */
    override fun showSavePasswordSuccess() = context?.let {
        inputPasswordDialog.apply {
            clearPassword()
            cancel()
        }
        requireView().findViewById<TextView>(R.id.password_text_view).text = getString(R.string.four_point_marker)
        it.toast(R.string.save_passcode)
    }

    override fun showIncorrectPassword() {
        // The dialog stays open, so the user can retry in the same dialog.
        inputPasswordDialog.incorrectPassword()
    }

    /**
     * Like the error toasts below, this is skipped silently when the fragment is detached.
     */
    override fun showHintCreatePassword() = context?.toast(R.string.hint_lock_conditions_password)

    override fun showErrorSave() = context?.toast(R.string.error_lock_object_save)

    override fun showErrorDelete() = context?.toast(R.string.error_lock_object_delete)

    override fun returnPreviousScreen() {
        // popBackStack is asynchronous, so the fragment leaves after the current transaction queue
        // runs, not immediately.
        parentFragmentManager.popBackStack()
    }
}
