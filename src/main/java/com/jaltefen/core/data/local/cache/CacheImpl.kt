package com.jaltefen.core.data.local.cache

import com.jaltefen.domain.data.local.cache.Cache
import com.jaltefen.domain.data.local.db.BaseDatabase
import com.jaltefen.domain.data.local.db.dao.DataDao
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Keeps the records of one DAO in memory once read. Reads happen when subscribed, memory first and
 * the database on a miss; writes go to the database, then to memory. Every call runs on the given
 * scheduler, one at a time when it is a single thread.
 * key is the value that byName matches for a record.
 */
class CacheImpl<V : BaseDatabase>(
    private val dao: DataDao<V>,
    private val scheduler: Scheduler,
    private val key: (V) -> String
) : Cache<V> {

    private var memory: MutableList<V>? = null

    private val stored: MutableList<V>
        get() = memory ?: dao.all().also { memory = it }

    private fun <T> onDb(function: () -> T): Single<T> = Single.fromCallable(function).subscribeOn(scheduler)

    override fun data(): Single<List<V>> = onDb { stored.toList() }

    override fun dataByName(name: String): Single<List<V>> = onDb {
        memory?.filter { key(it) == name }?.takeIf { it.isNotEmpty() } ?: dao.byName(name)
    }

    override fun insertData(data: List<V>): Single<Boolean> = onDb {
        dao.insert(data)
        memory?.addAll(data)
        true
    }

    /**
     * A record not stored yet is saved.
     */
    override fun updateData(data: V): Single<Boolean> = updateData(listOf(data))

    override fun updateData(data: List<V>): Single<Boolean> = onDb {
        val list = stored
        data.forEach { item ->
            val index = list.indexOfFirst { it.id == item.id }
            if (index == -1) {
                dao.insert(item)
                list.add(item)
            } else {
                dao.update(item)
                list[index] = item
            }
        }
        true
    }

    override fun removeData(data: V): Single<Boolean> = removeData(listOf(data))

    override fun removeData(data: List<V>): Single<Boolean> = onDb {
        dao.delete(data)
        memory?.removeAll { item -> data.any { it.id == item.id } }
        true
    }

    override val clearMemoryCache: Single<Unit>
        get() = onDb { memory = null }
}
