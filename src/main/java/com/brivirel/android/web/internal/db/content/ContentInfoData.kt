/*
 * Describes the Room row in content_info for one cached web page: its local file, last update
 * time, etag, type and version.
 */
package com.brivirel.android.web.internal.db.content

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.File
import java.util.Date

@Entity(
    tableName = "content_info",
    indices = [
        Index(value = arrayOf("web_url"), unique = true)
    ]
)
internal data class ContentInfoData(

    @PrimaryKey @ColumnInfo(name = "web_url")
    val webUrl: String,

    @ColumnInfo(name = "local_page_file")
    val localPageFile: File?,

    @ColumnInfo(name = "update_time")
    val lastUpdateTime: Date?,

    @ColumnInfo(name = "etag")
    val eTag: String?,

    @ColumnInfo(name = "type")
    val type: String,

    @ColumnInfo(name = "version")
    val version: String
)
