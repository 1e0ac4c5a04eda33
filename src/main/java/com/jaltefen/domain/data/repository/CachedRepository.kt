/*
 * Adapts a Cache to the LocalRepository contract. Every read, write and memory-clear is passed
 * straight to the cache, with no logic of its own.
 */
package com.jaltefen.domain.data.repository

import com.jaltefen.domain.data.local.cache.Cache

import io.reactivex.Single

class CachedRepository<V>(private val cache: Cache<V>) : LocalRepository<V> {

    /**
     * Unlike the getter in LockInfoRepository, this val calls cache.data() once at construction
     * and returns that same Single on every access.
     */
    override val loadData: Single<List<V>> = cache.data()

    override fun dataByVerificationId(name: String): Single<List<V>> = cache.dataByName(name)

    override fun insertData(data: List<V>): Single<Boolean> {
        return cache.insertData(data)
    }

    override fun updateData(data: V): Single<Boolean> {
        return cache.updateData(data)
    }

    override fun removeData(data: V): Single<Boolean> {
        return cache.removeData(data)
    }

    override fun updateData(data: List<V>): Single<Boolean> {
        return cache.updateData(data)
    }

    override fun removeData(data: List<V>): Single<Boolean> {
        return cache.removeData(data)
    }

    override val clearMemoryCache: Single<Unit>
        get() = cache.clearMemoryCache

}
