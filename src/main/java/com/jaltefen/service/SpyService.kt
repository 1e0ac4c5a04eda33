/*
 * Each accessibility event names an app or, in a browser, a site host; show() counts a launch of a
 * saved lock object, check() asks LockerObjectPresenter, and lock() adds the overlay.
 * verificationId and lockScreen are shared by all paths, and results for an object no longer in
 * front are dropped. The presenter answers PIN entries, exits and time limits through the listener
 * methods at the end.
 */
package com.jaltefen.service

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import com.jaltefen.R
import com.jaltefen.custom_view.CustomInputPasswordView
import com.jaltefen.domain.component.ComponentProvider
import com.jaltefen.domain.data.entity.enums.TypeObjectLock
import com.jaltefen.domain.mvp.sevice.SpyServiceMvp
import com.jaltefen.domain.mvp.sevice.assistants.LockerObjectPresenter
import com.jaltefen.domain.util.isNetworkUrl
import com.jaltefen.domain.util.isUrl
import com.jaltefen.domain.util.urlHost
import com.jaltefen.util.onClickListener
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar

/**
 * The lock service: it watches which app is in front and, in a browser, which site is open, asks
 * LockerObjectPresenter whether to lock it, and then covers it with the lock screen.
 */
class SpyService : AccessibilityService(), SpyServiceMvp.LockObjectListener {

    private val component get() = ComponentProvider.instance
    private val preferences get() = component.preferences
    private val lockInfo get() = component.dataRepository.lockInfo
    /**
     * Created on first use, with this service as its listener.
     */
    private val presenter by lazy {
        LockerObjectPresenter(this, component.dataRepository.lockObject, lockInfo)
    }
    /**
     * Cleared only in onDestroy, not on a change of object, which is why check compares ids.
     */
    private val subscriptions = CompositeDisposable()

    // The object in front: a package name, or a site's host in a browser.
    private var verificationId = ""
    private var objectType = TypeObjectLock.APPS
    /**
     * At most one overlay is attached: showLockScreen removes the old one before adding.
     */
    private var lockScreen: View? = null
    private var day = 0

    /**
     * Apps that open an http address, found once per service instance.
     */
    private val browsers: Set<String> by lazy {
        packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0)
            .map { it.activityInfo.packageName }.toSet()
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        day = dayOf(System.currentTimeMillis())
        // The day counters belong to the day of their last reset, which may be later than the start.
        if (dayOf(preferences.timeLastUpdate) != day) resetDayCounters()
        preferences.timeStartService = System.currentTimeMillis()
        // The status is logged once each time the flag is set.
        if (preferences.isLoadLogSystemStatus) {
            component.logEvent.isSystemActive(true)
            preferences.isLoadLogSystemStatus = false
        }
        // A lock saved while its app is in front takes effect at once.
        component.appListeners.onUpdatedLockObject = { if (lockScreen == null) check(verificationId, objectType) }
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        val packageName = event.packageName?.toString() ?: return
        // Events from this app's own windows are skipped, so its screens never become the object
        // in front.
        if (packageName == this.packageName) return
        // The first event of a new day resets the day counters.
        if (dayOf(System.currentTimeMillis()) != day) {
            day = dayOf(System.currentTimeMillis())
            resetDayCounters()
        }
        if (packageName in browsers) {
            presenter.browserPackageName = packageName
            // The event text, such as an address bar, is joined; if isUrl accepts it, urlHost
            // gives the site id, otherwise the browser is handled as an app.
            val address = event.text.joinToString("")
            if (address.isUrl) return show(address.urlHost, TypeObjectLock.WEBSITE)
        }
        // Other events of a non-browser app change nothing.
        if (event.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) show(packageName, TypeObjectLock.APPS)
    }

    override fun onInterrupt() {}

    override fun onDestroy() {
        // Pending results are dropped before the overlay goes, so none adds a new one.
        subscriptions.clear()
        removeLockScreen()
        super.onDestroy()
    }

    /**
     * Objects not saved for locking end in a swallowed error and are never checked.
     */
    private fun show(id: String, type: TypeObjectLock) {
        // Repeated events of the object in front neither recount a launch nor reset its lock.
        if (id == verificationId) return
        if (verificationId.isNotEmpty()) presenter.objectDisappeared(verificationId)
        // The old overlay goes even when the new object is not locked.
        removeLockScreen()
        verificationId = id
        objectType = type
        // A launch of a lock object is counted before the check, which reads the count.
        subscriptions.add(
            component.dataRepository.lockObject.dataByVerificationId(id)
                .flatMap { if (it.isEmpty()) Single.error(Throwable("not a lock object")) else lockInfo.updateRunInfo(id) }
                .subscribe({ check(id, type) }, {})
        )
    }

    /**
     * A result is dropped when another object came in front meanwhile; isPin chooses the PIN
     * screen over the plain block screen.
     */
    private fun check(id: String, type: TypeObjectLock) {
        subscriptions.add(
            presenter.checkObject(id)
                .observeOn(component.schedulers.ui)
                .subscribe({ isPin -> if (id == verificationId) lock(id, type, isPin) }, {})
        )
    }

    private fun lock(id: String, type: TypeObjectLock, isPin: Boolean) {
        showLockScreen(id, type, isPin)
        subscriptions.add(lockInfo.updateLockInfo(id).subscribe({}, {}))
        // PIN locks and plain blocks are counted apart.
        if (isPin) preferences.eventLockedProtectedCounter += 1 else preferences.eventLockedCounter += 1
    }

    private fun showLockScreen(id: String, type: TypeObjectLock, isPin: Boolean) {
        removeLockScreen()
        // The service context gets the app theme so themed attributes resolve; the view becomes a
        // full-screen, opaque accessibility overlay with flags 0, so it takes touches.
        val view = LayoutInflater.from(ContextThemeWrapper(this, R.style.AppTheme)).inflate(R.layout.view_lock_screen, null)
        view.findViewById<TextView>(R.id.lock_title_text_view).text =
            getString(if (isPin) R.string.enter_pin_to_open else R.string.object_is_blocked, id)
        val exitButton = view.findViewById<View>(R.id.exit_button)
        val passwordView = view.findViewById<CustomInputPasswordView>(R.id.input_password_view)
        // A PIN lock shows only the PIN field, a block only the exit button.
        exitButton.visibility = if (isPin) View.GONE else View.VISIBLE
        passwordView.visibility = if (isPin) View.VISIBLE else View.GONE
        // The presenter checks the PIN and replies through onPasswordCorrect or
        // onPasswordNotCorrect.
        passwordView.onInputPasswordListener { presenter.onInputPassword(it, id, type) }
        exitButton.onClickListener {
            // For an app, the home action brings the launcher in front, whose window event reaches
            // show() and removes the overlay.
            if (type == TypeObjectLock.WEBSITE) presenter.onWebsiteExitButtonClick()
            else performGlobalAction(GLOBAL_ACTION_HOME)
        }
        (getSystemService(WINDOW_SERVICE) as WindowManager).addView(
            view,
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                0,
                PixelFormat.OPAQUE
            )
        )
        lockScreen = view
    }

    private fun removeLockScreen() {
        lockScreen?.let { (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(it) }
        lockScreen = null
    }

    private fun dayOf(time: Long) =
        Calendar.getInstance().apply { timeInMillis = time }.run { get(Calendar.YEAR) * 1000 + get(Calendar.DAY_OF_YEAR) }

    private fun resetDayCounters() {
        // Stored so onServiceConnected can tell whether today's reset already ran.
        preferences.timeLastUpdate = System.currentTimeMillis()
        subscriptions.add(lockInfo.resetLockInfo.subscribe({}, {}))
    }

    /**
     * A blocked site: the browser goes to the redirect site instead.
     */
    override fun onWebsiteExitButtonClick() {
        removeLockScreen()
        val redirect = preferences.redirectSites.let { if (it.isNetworkUrl) it else "https://$it" }
        // An empty browser package leaves the intent to any browser; NEW_TASK is needed to start
        // an activity from a service.
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(redirect))
                .setPackage(presenter.browserPackageName.ifEmpty { null })
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Open until the object leaves the screen.
     */
    override fun onPasswordCorrect(verificationId: String, objectType: TypeObjectLock) {
        // verificationId is kept, so further events of this object return early in show and it
        // stays open.
        removeLockScreen()
    }

    override fun onPasswordNotCorrect() {
        lockScreen?.findViewById<CustomInputPasswordView>(R.id.input_password_view)?.incorrectPassword()
    }

    /**
     * The daily time limit ran out while the object was in use.
     */
    override fun timeIsOver(verificationId: String, objectType: TypeObjectLock) {
        // Ignored for an object no longer in front; otherwise it is locked again as a plain block
        // and counted.
        if (verificationId == this.verificationId) lock(verificationId, objectType, false)
    }
}
