package com.jaltefen.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jaltefen.domain.mvp.base.BasePresenter

/**
 * A screen shown as a fragment: it inflates layoutRes, attaches itself as V to its presenter and
 * tells it of the screen's life.
 */
abstract class BaseFragmentMvp<P : BasePresenter<V>, V> : Fragment() {

    abstract val createPresenter: P

    abstract val layoutRes: Int

    val presenter: P get() = createPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutRes, container, false)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this as V)
        presenter.onCreate()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }
}
