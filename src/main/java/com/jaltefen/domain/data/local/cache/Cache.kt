/*
 * Each call returns an RxJava Single. Reads yield a list and writes yield a Boolean, and update
 * and remove take one record or a list.
 */
package com.jaltefen.domain.data.local.cache

import io.reactivex.Single

/**
 * Records kept in memory in front of the database.
 */
interface Cache<V> {
    fun data(): Single<List<V>>
    fun dataByName(name: String): Single<List<V>>
    fun insertData(data: List<V>): Single<Boolean>
    fun updateData(data: V): Single<Boolean>
    fun updateData(data: List<V>): Single<Boolean>
    fun removeData(data: V): Single<Boolean>
    fun removeData(data: List<V>): Single<Boolean>
    val clearMemoryCache: Single<Unit>
}
