/*
 * Extends the lock info repository with counters raised per verification id and a reset that
 * returns the reloaded records.
 */
package com.jaltefen.domain.data.repository

import com.jaltefen.domain.data.entity.lock_data.LockInfoData

import io.reactivex.Single

interface InfoRepository : LocalRepository<LockInfoData> {
    fun updateLockInfo(verificationId: String): Single<Boolean>
    fun updateRunInfo(verificationId: String): Single<List<LockInfoData>>
    val resetLockInfo: Single<List<LockInfoData>>
}
