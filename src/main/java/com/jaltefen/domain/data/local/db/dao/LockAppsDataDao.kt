/*
 * Room DAO for lock_apps_data rows; all its operations are inherited from DataDao.
 */
package com.jaltefen.domain.data.local.db.dao

import androidx.room.Dao
import com.jaltefen.domain.data.entity.lock_data.LockAppsData

@Dao
interface LockAppsDataDao : DataDao<LockAppsData>
