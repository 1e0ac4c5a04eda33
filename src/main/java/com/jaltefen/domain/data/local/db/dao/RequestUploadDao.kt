/*
 * Room DAO for request_upload_data rows; all its operations are inherited from DataDao.
 */
package com.jaltefen.domain.data.local.db.dao

import androidx.room.Dao
import com.jaltefen.domain.data.entity.upload.RequestUploadData

@Dao
interface RequestUploadDao : DataDao<RequestUploadData>
