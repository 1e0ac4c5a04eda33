/*
 * Supplies RxJava schedulers: a two-thread pool for io and the Android main thread for ui.
 */
package com.jaltefen.core.scheduler

import com.jaltefen.domain.component.AppSchedulers
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

class AppSchedulersImpl : AppSchedulers {
    override val io: Scheduler = Schedulers.from(Executors.newFixedThreadPool(2))
    override val ui: Scheduler = AndroidSchedulers.mainThread()
    /**
     * Single-thread executors run tasks one at a time in submission order; db and fireDb use
     * separate threads.
     */
    override val db: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
    override val fireDb: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
}
