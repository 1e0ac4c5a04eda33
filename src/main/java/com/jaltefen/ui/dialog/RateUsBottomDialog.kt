package com.jaltefen.ui.dialog

import android.app.Activity
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jaltefen.R
import com.jaltefen.domain.mvp.dialog.RateUsBottomDialogMvp

/**
 * Asks the user to rate the app; both buttons close the sheet before telling the presenter.
 */
class RateUsBottomDialog(
    activity: Activity,
    private val presenter: RateUsBottomDialogMvp.Presenter
) : BottomSheetDialog(activity) {

    init {
        setContentView(R.layout.dialog_rate_us)
        findViewById<View>(R.id.rate_button)!!.setOnClickListener {
            dismiss()
            presenter.onRateClick()
        }
        findViewById<View>(R.id.later_button)!!.setOnClickListener {
            dismiss()
            presenter.onLaterClick()
        }
    }
}
