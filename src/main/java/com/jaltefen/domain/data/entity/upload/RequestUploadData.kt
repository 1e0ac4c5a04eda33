package com.jaltefen.domain.data.entity.upload

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.jaltefen.domain.data.local.db.BaseDatabase

/**
 * An upload waiting to be sent: its name and the paths of its files.
 */
@Entity(tableName = "request_upload_data")
data class RequestUploadData(
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "paths") val paths: MutableList<String>,
    @PrimaryKey @ColumnInfo(name = "id") override val id: Long
) : BaseDatabase()
