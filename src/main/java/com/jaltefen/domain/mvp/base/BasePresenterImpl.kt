package com.jaltefen.domain.mvp.base

import com.jaltefen.core.util.launchableApps
import com.jaltefen.core.util.websites
import com.jaltefen.domain.component.ComponentProvider
import com.jaltefen.domain.data.entity.AppsData
import com.jaltefen.domain.data.entity.WebsiteData
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable

/**
 * Gives presenters the app's components; subscriptions made through subscriptions() end when the
 * view is detached.
 */
abstract class BasePresenterImpl<V> : BasePresenter<V> {

    var view: V? = null
        private set

    private val component get() = ComponentProvider.instance
    val preferences get() = component.preferences
    val schedulers get() = component.schedulers
    val dataRepository get() = component.dataRepository
    val appListeners get() = component.appListeners
    val logEvent get() = component.logEvent
    val appsList: List<AppsData> get() = component.context.launchableApps()
    val websitesList: List<WebsiteData> get() = component.context.websites()

    private val disposables = CompositeDisposable()

    /**
     * A new PIN's first entry, waiting for its confirmation.
     */
    protected var pinToConfirm = ""

    /**
     * Two-step entry of a new PIN: the first password waits for its confirmation (onConfirm), a
     * different one is refused (onMismatch), the same one is stored as the PIN (onSaved).
     */
    protected fun inputNewPassword(password: String, onConfirm: () -> Unit, onMismatch: () -> Unit, onSaved: () -> Unit) {
        when {
            pinToConfirm.isEmpty() -> {
                pinToConfirm = password
                onConfirm()
            }
            pinToConfirm != password -> onMismatch()
            else -> {
                preferences.pin = password
                pinToConfirm = ""
                onSaved()
            }
        }
    }

    fun subscriptions(block: () -> Disposable) {
        disposables.add(block())
    }

    /**
     * Records that the app's settings screen is open, so the launcher screen knows that its stop
     * is no leave of the app.
     */
    fun setSettingsOpen(isOpen: Boolean) {
        isSettingsOpen = isOpen
    }

    override fun attachView(view: V) {
        this.view = view
    }

    override fun onCreate() {}

    override fun onStart() {}

    override fun detachView() {
        disposables.clear()
        view = null
    }

    companion object {
        var isSettingsOpen = false
            private set
    }
}
