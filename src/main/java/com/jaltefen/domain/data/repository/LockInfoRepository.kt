/*
 * Keeps lock statistics per verification id in a Cache, and raises or resets their counters. Each
 * counter update first looks up the records for the id and takes the first one, or a new
 * LockInfoData for that id. It then raises one field on a copy and writes that copy back through
 * updateData. The run-count update and the reset then reload the whole dataset, so callers get the
 * fresh list.
 */
package com.jaltefen.domain.data.repository

import com.jaltefen.domain.data.entity.lock_data.LockInfoData
import com.jaltefen.domain.data.local.cache.Cache

import io.reactivex.Single

class LockInfoRepository(private val cache: Cache<LockInfoData>) : InfoRepository {

    override val loadData: Single<List<LockInfoData>>
        get() = cache.data()

    override fun dataByVerificationId(name: String): Single<List<LockInfoData>> = cache.dataByName(name)

    override fun insertData(data: List<LockInfoData>): Single<Boolean> {
        return cache.insertData(data)
    }

    override fun updateData(data: LockInfoData): Single<Boolean> {
        return cache.updateData(data)
    }

    override fun updateData(data: List<LockInfoData>): Single<Boolean> {
        return cache.updateData(data)
    }

    override fun removeData(data: List<LockInfoData>): Single<Boolean> {
        return cache.removeData(data)
    }

    override fun removeData(data: LockInfoData): Single<Boolean> {
        return cache.removeData(data)
    }

    override val clearMemoryCache: Single<Unit>
        get() = cache.clearMemoryCache

    /**
     * Emits the Boolean from the write; unlike updateRunInfo, it does not reload the records
     * afterwards.
     */
    override fun updateLockInfo(verificationId: String): Single<Boolean> {
        return dataByVerificationId(verificationId).flatMap {
            updateLockCountDatabase(it, verificationId)
        }
    }

    override fun updateRunInfo(verificationId: String): Single<List<LockInfoData>> {
        return dataByVerificationId(verificationId).flatMap {
            updateRunCountDatabase(it, verificationId)
        }.flatMap { loadData }
    }

    private fun updateLockCountDatabase(
        items: List<LockInfoData>,
        verificationId: String
    ): Single<Boolean> {
        return Single.fromCallable {
            // Only the first match is used; with no match, a new record for this id is built and
            // its counter is raised from there.
            items.getOrElse(0) { LockInfoData(verificationId, 0) }
        }
            .map {
                // Example: a record with lockObjectCount 4 is written back as a copy with
                // lockObjectCount 5.
                it.copy(lockObjectCount = it.lockObjectCount + 1)
            }
            .flatMap {
                updateData(it)
            }
    }

    /**
     * A getter, so each access builds a new chain: load all records, zero their daily fields, then
     * load all again.
     */
    override val resetLockInfo: Single<List<LockInfoData>>
        get() = loadData.flatMap {
            resetLockInfoDatabase(it)
        }.flatMap { loadData }

    /**
     * Same as the lock count, but raises runCountByDay of the record with this id, or of a new
     * record if there is none.
     */
    private fun updateRunCountDatabase(
        items: List<LockInfoData>,
        verificationId: String
    ): Single<Boolean> {
        return Single.fromCallable {
            items.getOrElse(0) { LockInfoData(verificationId, 0) }
        }
            .map {
                it.copy(runCountByDay = it.runCountByDay + 1)
            }
            .flatMap {
                updateData(it)
            }
    }

    /**
     * Sets runCountByDay and runTimeByDay to 0 on a copy of each record, then writes them all in
     * one batch update.
     */
    private fun resetLockInfoDatabase(items: List<LockInfoData>): Single<Boolean> {
        return Single.fromCallable {
            // Copying first gives a list of the same size, so each index can be overwritten with
            // its reset record.
            items.toMutableList().also {

                items.forEachIndexed { index, lockInfo ->
                    it[index] = lockInfo.copy(runCountByDay = 0, runTimeByDay = 0L)
                }
            }
        }.flatMap {

            updateData(it)

        }
    }
}
