/*
 * Four RxJava schedulers, one for each kind of work: io, ui, db and fireDb.
 */
package com.jaltefen.domain.component

import io.reactivex.Scheduler

interface AppSchedulers {
    val io: Scheduler
    val ui: Scheduler
    val db: Scheduler
    val fireDb: Scheduler
}
