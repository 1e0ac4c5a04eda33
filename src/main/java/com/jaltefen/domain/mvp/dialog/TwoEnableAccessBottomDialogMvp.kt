package com.jaltefen.domain.mvp.dialog

/**
 * Asks for the two permissions the lock service needs: accessibility and drawing over apps.
 */
interface TwoEnableAccessBottomDialogMvp {
    interface Presenter {
        val isAccessibilityGranted: Boolean
        val isOverlayGranted: Boolean
        fun onAccessibilityClick()
        fun onOverlayClick()
    }
}
