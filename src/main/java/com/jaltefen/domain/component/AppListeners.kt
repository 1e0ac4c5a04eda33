package com.jaltefen.domain.component

import com.jaltefen.domain.data.entity.enums.HomeListType

/**
 * App-wide callbacks: a screen sets the one it needs and clears it when it goes away.
 */
class AppListeners {
    var onUpdateLockedObjectCounter: ((HomeListType, Int) -> Unit)? = null
    var onUpdatedNightMode: ((Boolean) -> Unit)? = null
    var onUpdatedLockObject: (() -> Unit)? = null

    fun subscribeUpdateLockedObjectCounter(listener: (HomeListType, Int) -> Unit) {
        onUpdateLockedObjectCounter = listener
    }

    fun unsubscribeUpdateLockedObjectCounter() {
        onUpdateLockedObjectCounter = null
    }
}
