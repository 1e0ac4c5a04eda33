package com.jaltefen.domain.data.entity.lock_data

import com.jaltefen.domain.data.local.db.BaseDatabase

/**
 * A locked app or website with its conditions.
 */
abstract class LockObjectData : BaseDatabase() {
    abstract val name: String
    abstract val lockConditions: LockConditions
    abstract val isTemporaryAccessGranted: Boolean
}
