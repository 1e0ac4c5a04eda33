package com.jaltefen.domain.mvp.sevice.assistants

import com.jaltefen.core.util.runTimeOfDay
import com.jaltefen.domain.component.ComponentProvider

/**
 * Gives the lock service's helpers their listener and the app's components.
 */
abstract class SpyServiceAssistants<L>(protected val listener: L) {

    private val component get() = ComponentProvider.instance
    protected val preferences get() = component.preferences
    protected val schedulers get() = component.schedulers

    /**
     * Today's time in the foreground of the app with this package name.
     */
    protected fun programRunTimeOfDay(verificationId: String): Long = component.context.runTimeOfDay(verificationId)
}
