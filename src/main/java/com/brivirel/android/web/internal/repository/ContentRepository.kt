/*
 * Stores, lists and looks up cached page records, and fetches page etags. ContentInfo values are
 * copied to and from ContentInfoData rows through the DAO of a DbManager, and etags come from a
 * NetworkManager. Database and network errors become null, empty lists or silent no-ops instead of
 * exceptions.
 */
package com.brivirel.android.web.internal.repository

import android.app.Application
import com.brivirel.android.web.ContentInfo
import com.brivirel.android.web.internal.db.DbManager
import com.brivirel.android.web.internal.db.content.ContentInfoData
import com.brivirel.android.web.internal.network.NetworkManager
import com.brivirel.android.web.internal.db.ItemsConverters
import kotlin.coroutines.cancellation.CancellationException

internal class ContentRepository(application: Application, val config: ItemsConverters) {

    /**
     * The database manager is built when the repository is constructed, and it receives a
     * WebRepository that wraps this instance.
     */
    val db = DbManager(application, WebRepository(this))
    val network = NetworkManager()

    /**
     * Copies every ContentInfo field into a row. Because web_url is the primary key, each URL maps
     * to a single row.
     */
    suspend fun saveContentInfo(info: ContentInfo) {
        val data = ContentInfoData(
            webUrl = info.webUrl,
            localPageFile = info.localPageFile,
            lastUpdateTime = info.lastUpdateTime,
            eTag = info.eTag,
            type = info.type,
            version = info.version
        )
        // Failures are swallowed
        runCatching { db.contentInfoDao.upsert(data) }
    }

    suspend fun deleteContentInfo(list: ArrayList<ContentInfoData>) {
        // Failures are swallowed
        runCatching { db.contentInfoDao.delete(list) }
    }

    suspend fun readAllContentInfo(): List<ContentInfo> {
        // A failed query gives an empty list, so callers cannot tell an error from an empty table.
        val result = runCatching { db.contentInfoDao.getContentInfoData() }
            .getOrElse {
                emptyList()
            }
        // Rows are copied field by field into ContentInfo, so both classes must keep the same
        // fields.
        return result.map {
            ContentInfo(
                webUrl = it.webUrl,
                localPageFile = it.localPageFile,
                lastUpdateTime = it.lastUpdateTime,
                eTag = it.eTag,
                type = it.type,
                version = it.version
            )
        }
    }

    /**
     * Returns the etag that the network reports for the URL, or null on any failure. Cancellation
     * is rethrown so that the calling coroutine still stops.
     */
    suspend fun getETag(webUrl: String): String? = runCatching {
        network.requestETag(webUrl)
    }.getOrElse {
        if (it is CancellationException) throw it
        null
    }

    /**
     * A null type is passed straight to the DAO query, and the returned rows are mapped the same
     * way as in readAllContentInfo.
     */
    suspend fun readAllContentInfoByType(type: String?): List<ContentInfo> {
        val result = runCatching {
            db.contentInfoDao.getContentInfoDataByType(type)
        }.getOrElse {
            emptyList()
        }
        return result.map {
            ContentInfo(
                webUrl = it.webUrl,
                localPageFile = it.localPageFile,
                lastUpdateTime = it.lastUpdateTime,
                eTag = it.eTag,
                type = it.type,
                version = it.version
            )
        }
    }

    /**
     * Returns null both when no row matches the URL and when the query fails.
     */
    suspend fun readContentInfo(webUrl: String?): ContentInfo? {
        val result = runCatching {
            db.contentInfoDao.getContentInfoDataByUrl(webUrl)
        }.getOrElse {
            null
        }
        return result?.let {
            ContentInfo(
                webUrl = it.webUrl,
                localPageFile = it.localPageFile,
                lastUpdateTime = it.lastUpdateTime,
                eTag = it.eTag,
                type = it.type,
                version = it.version
            )
        }
    }
}
