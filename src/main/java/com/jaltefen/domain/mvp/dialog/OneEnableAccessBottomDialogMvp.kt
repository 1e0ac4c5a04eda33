package com.jaltefen.domain.mvp.dialog

/**
 * Asks for usage access, the one permission left once the lock service can run.
 */
interface OneEnableAccessBottomDialogMvp {
    interface Presenter {
        fun onUsageStatsClick()
    }
}
