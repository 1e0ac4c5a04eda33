/*
 * Passes the rate dialog's two button taps to its presenter.
 */
package com.jaltefen.domain.mvp.dialog

interface RateUsBottomDialogMvp {
    interface Presenter {
        fun onRateClick()
        fun onLaterClick()
    }
}
