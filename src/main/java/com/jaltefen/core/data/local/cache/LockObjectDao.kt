/*
 * Adapts two typed DAOs to one DataDao of the common LockObjectData type by splitting each batch
 * by subclass. Every write calls both DAOs, one of them possibly with an empty list, and reads put
 * apps first, then websites.
 */
package com.jaltefen.core.data.local.cache

import com.jaltefen.domain.data.entity.lock_data.LockAppsData
import com.jaltefen.domain.data.entity.lock_data.LockObjectData
import com.jaltefen.domain.data.entity.lock_data.LockWebsiteData
import com.jaltefen.domain.data.local.db.dao.DataDao
import com.jaltefen.domain.data.local.db.dao.LockAppsDataDao
import com.jaltefen.domain.data.local.db.dao.LockWebsiteDataDao

/**
 * Lock objects of both kinds through one DAO: apps go to their table, websites to theirs; byName
 * finds apps by package name and websites by name.
 */
class LockObjectDao(
    private val apps: LockAppsDataDao,
    private val websites: LockWebsiteDataDao
) : DataDao<LockObjectData> {

    override fun insert(data: LockObjectData) = insert(listOf(data))

    override fun insert(data: List<LockObjectData>) {
        // An item of neither subclass matches either filter and is written to neither table.
        apps.insert(data.filterIsInstance<LockAppsData>())
        websites.insert(data.filterIsInstance<LockWebsiteData>())
    }

    override fun update(data: LockObjectData) = update(listOf(data))

    override fun update(data: List<LockObjectData>) {
        apps.update(data.filterIsInstance<LockAppsData>())
        websites.update(data.filterIsInstance<LockWebsiteData>())
    }

    override fun delete(data: LockObjectData) = delete(listOf(data))

    override fun delete(data: List<LockObjectData>) {
        apps.delete(data.filterIsInstance<LockAppsData>())
        websites.delete(data.filterIsInstance<LockWebsiteData>())
    }

    /**
     * Two separate queries are concatenated into a new mutable list, so CacheImpl can keep it as
     * its memory and change it.
     */
    override fun all(): MutableList<LockObjectData> = (apps.all() + websites.all()).toMutableList()

    /**
     * Each DAO matches name in its own way, and the matches from both tables are joined with apps
     * first.
     */
    override fun byName(name: String): MutableList<LockObjectData> =
        (apps.byName(name) + websites.byName(name)).toMutableList()
}
