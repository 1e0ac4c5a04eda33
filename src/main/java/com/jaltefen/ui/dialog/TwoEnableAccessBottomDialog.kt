/*
 * Builds the sheet on construction, so each button's granted state is read from the presenter only
 * once, when the sheet is made. Both buttons go through bind, which disables a granted button and
 * shows its granted text. The click handler closes the sheet before passing control to the
 * presenter's settings call.
 */
package com.jaltefen.ui.dialog

import android.app.Activity
import android.widget.Button
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jaltefen.R
import com.jaltefen.domain.mvp.dialog.TwoEnableAccessBottomDialogMvp

/**
 * Explains why the accessibility service and drawing over other apps are needed. A button whose
 * permission is already granted is disabled and says so.
 */
class TwoEnableAccessBottomDialog(
    activity: Activity,
    private val presenter: TwoEnableAccessBottomDialogMvp.Presenter
) : BottomSheetDialog(activity) {

    init {
        setContentView(R.layout.dialog_two_access)
        findViewById<Button>(R.id.accessibility_button)!!.bind(
            presenter.isAccessibilityGranted,
            R.string.two_access_accessibility_granted
        ) { presenter.onAccessibilityClick() }
        findViewById<Button>(R.id.overlay_button)!!.bind(
            presenter.isOverlayGranted,
            R.string.two_access_overlay_granted
        ) { presenter.onOverlayClick() }
    }

    private fun Button.bind(isGranted: Boolean, @StringRes grantedTextResId: Int, onClick: () -> Unit) {
        if (isGranted) {
            isEnabled = false
            setText(grantedTextResId)
        }
        // The listener is set whether or not the permission is granted. dismiss runs first, so the
        // sheet closes before the settings screen starts.
        setOnClickListener {
            dismiss()
            onClick()
        }
    }
}
