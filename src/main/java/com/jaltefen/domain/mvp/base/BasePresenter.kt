package com.jaltefen.domain.mvp.base

/**
 * What a screen calls on its presenter over the screen's life.
 */
interface BasePresenter<V> {
    fun attachView(view: V)
    fun onCreate()
    fun onStart()
    fun detachView()
}
