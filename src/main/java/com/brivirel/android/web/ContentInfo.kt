/*
 * Describes one web page: its URL, optional local copy, last update time, ETag, type and version.
 */
package com.brivirel.android.web

import java.io.File
import java.util.Date

internal data class ContentInfo(
    val webUrl: String,
    val localPageFile: File?,
    val lastUpdateTime: Date?,
    val eTag: String?,
    val type: String,
    val version: String
)
