/*
 * Ties a presenter to the activity's lifecycle. The view is attached only after setContentView, so
 * the presenter can already reach the views in onCreate, and it is detached in onDestroy.
 */
package com.jaltefen.base.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jaltefen.domain.mvp.base.BasePresenter

/**
 * A screen shown as an activity, with its presenter as in BaseFragmentMvp.
 */
abstract class BaseActivityMvp<P : BasePresenter<V>, V> : AppCompatActivity() {

    abstract val createPresenter: P

    abstract val layoutRes: Int

    /**
     * createPresenter is read on every access, so whether one presenter is kept depends on how a
     * subclass implements it.
     */
    val presenter: P get() = createPresenter

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        presenter.attachView(this as V)
        presenter.onCreate()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
