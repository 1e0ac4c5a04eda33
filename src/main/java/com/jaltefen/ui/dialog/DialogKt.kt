/*
 * Extension functions that build and show modal dialogs: presenter-driven bottom dialogs, picker
 * and edit dialogs opened by a MaterialButton click, and plain Material alert dialogs. The button
 * functions only register a click listener. Each click inflates a fresh layout through the private
 * showDialog, which creates the AlertDialog but does not show it. The caller's block then wires
 * the views and calls show itself. A value reaches the caller's callback only when OK is pressed,
 * and the dialog is cancelled right after.
 */
package com.jaltefen.ui.dialog

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TimePicker
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import com.jaltefen.R
import com.jaltefen.domain.mvp.dialog.OneEnableAccessBottomDialogMvp
import com.jaltefen.domain.mvp.dialog.RateUsBottomDialogMvp
import com.jaltefen.domain.mvp.dialog.TwoEnableAccessBottomDialogMvp
import com.jaltefen.util.hour
import com.jaltefen.util.minute
import com.jaltefen.util.onClickListener

/**
 * Not cancelable, so neither the back button nor an outside tap can close it; closing is left to
 * the dialog's own code.
 */
fun Activity.showOneAccessBottomDialog(presenter: OneEnableAccessBottomDialogMvp.Presenter) {
    val dialog = OneEnableAccessBottomDialog(this, presenter)
    dialog.setCancelable(false)
    dialog.show()
}

/**
 * Same non-cancelable setup as the other presenter dialogs.
 */
fun Activity.showRateUsBottomDialog(presenter: RateUsBottomDialogMvp.Presenter)  {
    val dialog = RateUsBottomDialog(this, presenter)
    dialog.setCancelable(false)
    dialog.show()
}

fun Activity.showTwoAccessBottomDialog(presenter: TwoEnableAccessBottomDialogMvp.Presenter) {
    val dialog = TwoEnableAccessBottomDialog(this, presenter)
    dialog.setCancelable(false)
    dialog.show()
}

/**
 * Opens in 24-hour mode, so the listener gets an hour from 0 to 23 and a minute from 0 to 59.
 */
internal fun MaterialButton.showWhenClickedTimePickerDialog(@StringRes titleResId: Int,
                                                            onSelectedListener: (Int, Int) -> Unit) {
    onClickListener {
        showDialog(context, R.layout.dialog_time_picker) { view, dialog ->
            val okButton = view.findViewById<MaterialButton>(R.id.ok_button)
            val titleTextView = view.findViewById<MaterialTextView>(R.id.title_text_view)
            val timePicker = view.findViewById<TimePicker>(R.id.time_picker)

            titleTextView.text = context.getString(titleResId)

            timePicker.setIs24HourView(true)
            timePicker.hour(0)
            timePicker.minute(0)

            okButton.onClickListener {
                // getHour/getMinute exist only from API 23
                onSelectedListener.invoke(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) timePicker.hour else timePicker.currentHour,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) timePicker.minute else timePicker.currentMinute)
                // The callback runs before the dialog is cancelled, so it still sees the picker's
                // values.
                dialog.cancel()
            }

            dialog.show()
        }
    }
}

/**
 * In time mode the picker's value is an index into displayTimeValues, and OK converts it back
 * through the array: index 7 shows "60" and delivers 60. Otherwise the raw value from 0 to 1000 is
 * delivered.
 */
internal fun MaterialButton.showWhenClickedLimitPickerDialog(@StringRes titleResId: Int,
                                                             isTime: Boolean = false,
                                                             onSelectedListener: (Int) -> Unit) {
    onClickListener {
        showDialog(context, R.layout.dialog_total_launch_limit) { view, dialog ->
            val okButton = view.findViewById<MaterialButton>(R.id.ok_button)
            val titleTextView = view.findViewById<MaterialTextView>(R.id.title_text_view)
            val totalLaunchNumberPicker = view.findViewById<NumberPicker>(R.id.limit_number_picker)

            val displayTimeValues = arrayOf("0", "5", "10", "15", "20", "30", "40", "60", "120", "180")

            titleTextView.text = context.getString(titleResId)

            totalLaunchNumberPicker.minValue = 0

            if (isTime) {
                // The labels replace the index numbers on screen, and maxValue becomes lastIndex
                // (9), so each index from 0 to 9 has a label.
                totalLaunchNumberPicker.displayedValues = displayTimeValues
                totalLaunchNumberPicker.maxValue = displayTimeValues.lastIndex
            } else {
                totalLaunchNumberPicker.maxValue = 1000
            }

            okButton.onClickListener {
                onSelectedListener.invoke(if (isTime) {
                    displayTimeValues[totalLaunchNumberPicker.value].toInt()
                } else {
                    totalLaunchNumberPicker.value
                })
                dialog.cancel()
            }

            dialog.show()
        }
    }
}

/**
 * Empty input falls back to the hint, so the callback never receives an empty string. With hint
 * "x" and nothing typed, "x" is passed. A single space has length 1 and is passed unchanged.
 */
internal fun MaterialButton.showRedirectEditDialog(hint: String,
                                                   onSelectedListener: (String) -> Unit) {
    onClickListener {
        showDialog(context, R.layout.dialog_redirect_edit) { view, dialog ->
            val okButton = view.findViewById<MaterialButton>(R.id.ok_button)
            val editText = view.findViewById<EditText>(R.id.redirect_edit_text)

            editText.hint = hint

            okButton.onClickListener {
                onSelectedListener.invoke(editText.text.toString()
                    .run { if (length > 0) this else hint })
                dialog.cancel()
            }

            dialog.show()
        }
    }
}

/**
 * The callback runs only from the positive button. Cancel, back or an outside tap close the dialog
 * without calling it.
 */
internal fun MaterialButton.showConfirmationDialog(onConfirmationListener: () -> Unit) {
    onClickListener {
        MaterialAlertDialogBuilder(context)
            .setCancelable(true)
            .setMessage(R.string.remove_an_item)
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.cancel() }
            .setPositiveButton(R.string.remove) { dialog, _ ->
                onConfirmationListener.invoke()
                dialog.cancel()
            }
            .show()
    }
}

/**
 * Not cancelable, so only the Done button closes it. The dialog is cancelled before the callback
 * runs.
 */
fun Context.showHintProtectDialog(function: () -> Unit)
{
    MaterialAlertDialogBuilder(this)
        .setCancelable(false)
        .setMessage(R.string.hint_add_to_protect)
        .setPositiveButton(R.string.done) { dialog, _ ->
            dialog.cancel()
            function.invoke()
        }
        .show()
}

/**
 * The dismiss listener is set on the dialog returned by show. Since the dialog is cancelable, back
 * and an outside tap also dismiss it and run the callback.
 */
fun Context.showLoginPinEnableDialog(function: () -> Unit)
{
    MaterialAlertDialogBuilder(this)
        .setCancelable(true)
        .setTitle(R.string.congratulations)
        .setMessage(R.string.hint_first_protected_app)
        .setPositiveButton(android.R.string.ok) { dialog, _ ->
            // Cancelling dismisses the dialog, and the dismiss listener runs the callback once.
            dialog.cancel()
        }.show()
        .setOnDismissListener { function.invoke() }
}

/**
 * Informational only: OK just closes the dialog and nothing is reported back.
 */
fun Context.showDialog(@StringRes titleResId: Int,
                       @StringRes messageResId: Int) {
    MaterialAlertDialogBuilder(this)
        .setCancelable(true)
        .setTitle(titleResId)
        .setMessage(messageResId)
        .setPositiveButton(android.R.string.ok, { dialog, _ -> dialog.cancel() })
        .show()
}

private fun showDialog(context: Context,
                       @LayoutRes layout: Int,
                       dialog: (view: View, alertDialog: AlertDialog) -> Unit) {
    // With a non-null root, inflate attaches the layout to the new LinearLayout and returns that
    // wrapper. findViewById on it still finds the inner ids.
    val dialogView = LayoutInflater.from(context).inflate(layout, LinearLayout(context))
    val alertDialog = MaterialAlertDialogBuilder(context)
        .setCancelable(true)
        .setView(dialogView)
        .create()

    // The dialog is created but not shown, so the block must call show after wiring its views, as
    // every caller here does.
    dialog.invoke(dialogView, alertDialog)
}
