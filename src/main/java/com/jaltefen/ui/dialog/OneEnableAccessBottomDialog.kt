package com.jaltefen.ui.dialog

import android.app.Activity
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jaltefen.R
import com.jaltefen.domain.mvp.dialog.OneEnableAccessBottomDialogMvp

/**
 * Explains why usage access is needed; its button closes the sheet and lets the presenter open
 * the settings screen.
 */
class OneEnableAccessBottomDialog(
    activity: Activity,
    private val presenter: OneEnableAccessBottomDialogMvp.Presenter
) : BottomSheetDialog(activity) {

    init {
        setContentView(R.layout.dialog_one_access)
        findViewById<View>(R.id.usage_stats_button)!!.setOnClickListener {
            dismiss()
            presenter.onUsageStatsClick()
        }
    }
}
