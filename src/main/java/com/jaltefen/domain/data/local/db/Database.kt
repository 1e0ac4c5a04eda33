/*
 * Declares the four DAO handles a database implementation exposes: one each for lock apps data,
 * lock website data, lock info and upload requests.
 */
package com.jaltefen.domain.data.local.db

import com.jaltefen.domain.data.local.db.dao.LockAppsDataDao
import com.jaltefen.domain.data.local.db.dao.LockInfoDao
import com.jaltefen.domain.data.local.db.dao.LockWebsiteDataDao
import com.jaltefen.domain.data.local.db.dao.RequestUploadDao

interface Database {

   val lockAppsDataDao: LockAppsDataDao

   val lockWebsiteDataDao: LockWebsiteDataDao

   val lockInfoDataDao: LockInfoDao

   val requestUploadDao: RequestUploadDao

}
