package com.jaltefen.domain.data.repository

import com.jaltefen.domain.data.entity.lock_data.LockInfoData
import com.jaltefen.domain.data.entity.lock_data.LockObjectData

/**
 * Lock objects of both kinds in one repository, and their lock counters.
 */
class DataRepository(
    val lockObject: LocalRepository<LockObjectData>,
    val lockInfo: InfoRepository
)
