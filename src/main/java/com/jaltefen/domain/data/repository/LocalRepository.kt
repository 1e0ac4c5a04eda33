/*
 * Extends the load contract with lookup by id, single and batch writes, and a memory-cache clear,
 * each answered as an RxJava Single.
 */
package com.jaltefen.domain.data.repository

import io.reactivex.Single

interface LocalRepository<V> : Repository<V> {

    fun dataByVerificationId(name: String): Single<List<V>>

    fun insertData(data: List<V>): Single<Boolean>

    fun updateData(data: V): Single<Boolean>

    fun removeData(data: V): Single<Boolean>

    fun updateData(data: List<V>): Single<Boolean>

    fun removeData(data: List<V>): Single<Boolean>

    val clearMemoryCache: Single<Unit>

}
