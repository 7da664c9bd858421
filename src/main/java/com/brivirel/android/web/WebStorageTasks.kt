package com.brivirel.android.web

import com.brivirel.android.web.internal.db.content.ContentInfoData
import com.brivirel.android.web.utils.unzip
import com.tonyodev.fetch2.Download
import java.io.File

// The WebStorage steps that its coroutines call (off the main thread), written from their callers.

/**
 * Checks the page's ETag and schedules its download unless the saved copy carries the same ETag.
 */
internal suspend fun WebStorage.updateCacheTask(lang: String, type: String, version: String) {
    val etag = repository.getETag(lang).orEmpty()
    val saved = repository.readContentInfo(lang)
    if (saved != null && saved.eTag == etag && saved.localPageFile?.exists() == true) {
        log("[${lang.hashCode()}] content is actual")
        notifyListeners()
    } else {
        scheduleDownloadPage(lang, type, version, etag)
    }
    deleteNotActualVersions(version)
}

/** Deletes the content folders that no saved [ContentInfo] points at; returns how many. */
internal fun WebStorage.cleanupUnusedWebDataTask(usedFiles: Set<String>): Int {
    val unused = contentDirectory.listFiles().orEmpty().filter { it.absolutePath !in usedFiles }
    unused.forEach { it.deleteRecursively() }
    return unused.size
}

/** Deletes the saved content of [type] whose version is not [version], with its files. */
internal suspend fun WebStorage.deleteNotActualVersionsTask(type: String, version: String) {
    val old = repository.readAllContentInfoByType(type).filter { it.version != version }
    old.forEach { it.localPageFile?.deleteRecursively() }
    repository.deleteContentInfo(
        ArrayList(old.map { ContentInfoData(it.webUrl, it.localPageFile, it.lastUpdateTime, it.eTag, it.type, it.version) })
    )
}

internal fun WebStorage.findDownloadTask(url: String): Download? =
    getAllDownloadsTask().lastOrNull { it.url == url }

internal fun WebStorage.cancelDownloadTask(download: Download, hash: Int) {
    fetch?.delete(download.id)
    log("[$hash] download task cancelled")
}

internal fun WebStorage.unzipDownloadedFileTask(file: File, unzipFolder: File): Boolean =
    runCatching { unzip(file, unzipFolder) }.onFailure { log("unzip failed: $it") }.isSuccess

/** Deletes the downloaded archive and forgets its download. */
internal fun WebStorage.removeZipFileTask(file: File, download: Download) {
    file.delete()
    fetch?.remove(download.id)
}

internal fun WebStorage.getAllDownloadsTask(): List<Download> =
    fetch?.getDownloads()?.blockingGet().orEmpty()

/** Forgets a finished download and deletes its temp file. */
internal fun WebStorage.cleanUnusedTempDataItemTask(download: Download) {
    fetch?.delete(download.id)
}

/** Deletes the temp files that belong to no download; returns how many. */
internal fun WebStorage.notAttachedTempDataCountTask(downloadFiles: Set<String>): Int {
    val orphans = tmpDirectory.listFiles().orEmpty().filter { it.path !in downloadFiles }
    orphans.forEach { it.deleteRecursively() }
    return orphans.size
}
