/*
 * Keeps a local cache of downloaded, unzipped web pages and records each one through the
 * repository. init must run first: it sets the lateinit repository and directories and creates the
 * fetch client. scheduleDownloadPage serialises requests with a mutex, skips a page whose active
 * download already carries the same ETag, and otherwise cancels that download and queues a new one
 * into the temp directory. onDownloadCompleted unzips the finished file into the content
 * directory, deletes the zip and saves a ContentInfo. The first scheduling call, and every tenth
 * one after it, also cleans up temp and content data.
 */
package com.brivirel.android.web

import android.annotation.SuppressLint
import android.app.Application
import com.brivirel.android.web.help.HelpPlaceholder
import com.brivirel.android.web.internal.db.ItemsConverters
import com.brivirel.android.web.internal.repository.ContentRepository
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.Extras
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import com.tonyodev.fetch2rx.RxFetch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import timber.log.Timber
import java.io.File
import java.util.Date
import java.util.UUID

@SuppressLint("StaticFieldLeak")
object WebStorage {

    /**
     * These lateinit fields are set only by init, so reading them before init throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var repository: ContentRepository
    internal lateinit var tmpDirectory: File
    internal lateinit var contentDirectory: File
    /**
     * Stays null until init, so the fetch?.let calls below do nothing before then.
     */
    internal var fetch: RxFetch? = null

    /**
     * The SupervisorJob means one failed child coroutine does not cancel the other coroutines
     * launched here.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Guards callCounter and the whole check-cancel-enqueue sequence in scheduleDownloadPage.
     */
    private val mutex = Mutex()
    private var callCounter = 0

    fun updateCache(lang: String, version: String) {
        // Fire-and-forget: it returns at once, and the type is always "help".
        scope.launch {
            updateCacheTask(lang = lang, type = "help", version = version)
        }
    }

    val listeners = mutableListOf<HelpPlaceholder>()

    fun notifyListeners() {
        listeners.forEach { it.updateHelpContentInfo() }
    }

    /**
     * Collects the files of all saved [ContentInfo]
     * and passes them over to [cleanupUnusedWebDataTask]
     */
    suspend fun cleanupUnusedWebData() {
        log("start cleanup unused web data")
        val allContentInfo = repository.readAllContentInfo()
        // Entries without a localPageFile are dropped, and the remaining absolute paths form the
        // set of files to keep.
        val allFiles = allContentInfo.mapNotNull { it.localPageFile?.absolutePath }.toSet()
        val count = withContext(Dispatchers.IO) { cleanupUnusedWebDataTask(allFiles) }
        log("unused web data count: $count")
    }

    /**
     * Deletes [ContentInfo] related files of versions other than [version]
     */
    internal suspend fun deleteNotActualVersions(version: String) {
        withContext(Dispatchers.IO) {
            deleteNotActualVersionsTask("help", version)
        }
    }

    /**
     * Enqueues the page download unless an active download with the same ETag exists
     * */
    internal suspend fun scheduleDownloadPage(
        url: String,
        type: String,
        version: String,
        etag: String
    ) {
        mutex.withLock {
            // The post-increment tests the old value, so cleanup runs on calls 1, 11, 21 and so on
            // (counter 0 gives true, then becomes 1). It runs while the lock is held, so other
            // schedulers wait.
            if (callCounter++ % 10 == 0) {
                cleanUnusedData()
            }
            // Used only to tie together the log lines for one URL.
            val hash = url.hashCode()
            val download = withContext(Dispatchers.IO) { findDownloadTask(url) }
            if (download != null) {
                val status = download.status
                // A missing extra reads as "", so a download without an ETag matches only an empty
                // etag argument.
                val newETag = download.extras.getString("ETag", "")
                val isEqualETag = newETag == etag
                val isActiveDownload = status == Status.ADDED ||
                        status == Status.DOWNLOADING || status == Status.NONE ||
                        status == Status.PAUSED || status == Status.QUEUED
                log("[$hash] page download task in [$status] state, same ETag=$isEqualETag")
                // The call is skipped only when both conditions hold. A finished or failed
                // download, or a changed ETag, falls through to cancellation and a new request.
                // Returning here also releases the lock.
                if (isActiveDownload && isEqualETag) {
                    log("[$hash] skip call [downloadPage]")
                    return
                }
                log("[$hash] cancel download task")
                withContext(Dispatchers.IO) { cancelDownloadTask(download, hash) }
            }
            // A random UUID file name keeps repeated downloads of the same URL from colliding in
            // the temp directory.
            val request = Request(url, File(tmpDirectory, UUID.randomUUID().toString()).path)
            request.extras = Extras(
                mapOf(
                    "ETag" to etag,
                    "type" to type,
                    "version" to version
                )
            )
            // With fetch still null the request is silently dropped; subscribe() is given no
            // handlers.
            fetch?.let { fetch ->
                fetch.enqueue(request)
                    .flowable
                    ?.subscribe()
            }
        }
    }

    suspend fun onDownloadCompleted(download: Download) {
        val hash = download.url.hashCode()
        val file = File(download.file)
        // A missing file removes the download record and saves no ContentInfo.
        if (!file.exists()) {
            log("[$hash] downloaded file not found after finish load")
            fetch?.let { it.remove(download.id) }
            return
        }
        // For files named by scheduleDownloadPage the name is a UUID with no dot, so the folder
        // gets the full file name.
        val unzipFolder = File(contentDirectory, file.nameWithoutExtension)
        log("[$hash] unzip downloaded file to $unzipFolder")
        val result = withContext(Dispatchers.IO) { unzipDownloadedFileTask(file, unzipFolder) }
        // On failure the zip and its download record are kept and no ContentInfo is saved.
        if (!result) {
            log("[$hash] fail unzip downloaded file ${file.path}")
            return
        }
        log("[$hash] remove zip file")
        withContext(Dispatchers.IO) { removeZipFileTask(file, download) }
        log("[$hash] update content info")
        repository.saveContentInfo(
            ContentInfo(
                webUrl = download.url,
                localPageFile = unzipFolder,
                lastUpdateTime = Date(),
                eTag = download.extras.getString("ETag", ""),
                type = download.extras.getString("type", ""),
                version = download.extras.getString("version", "")
            )
        )
    }

    @JvmStatic
    fun log(message: String) {
        Timber.tag("WebStorage").i(message)
    }

    suspend fun cleanUnusedData() {
        // Temp data is cleaned before web data, one after the other.
        cleanUnusedTempData()
        cleanupUnusedWebData()
    }

    private suspend fun cleanUnusedTempData() {
        val allDownloads = withContext(Dispatchers.IO) { getAllDownloadsTask() }
        // Taken before any item is cleaned, so the orphan check sees the paths of every download
        // record, including finished ones.
        val allTmpFiles = allDownloads.map { it.file }.toSet()
        log("start cleanup unused temp data")
        val removedStatuses = allDownloads.filter {
            val status = it.status
            status == Status.COMPLETED || status == Status.DELETED ||
                    status == Status.FAILED || status == Status.REMOVED
        }
        log("completed/removed/failed temp data count: ${removedStatuses.size}")
        // Each finished download is cleaned one after another, each on the IO dispatcher.
        removedStatuses.forEach { withContext(Dispatchers.IO) { cleanUnusedTempDataItemTask(it) } }
        val orphans = withContext(Dispatchers.IO) {
            notAttachedTempDataCountTask(allTmpFiles)
        }
        log("not attached to download temp data count: $orphans")
    }

    fun init(application: Application) {
        repository = ContentRepository(application, ItemsConverters())
        // mkdirs leaves existing directories untouched, so calling init again keeps cached
        // content.
        tmpDirectory = File(application.cacheDir, "web-content-tmp").apply { mkdirs() }
        contentDirectory = File(application.cacheDir, "web-content").apply { mkdirs() }
        val client: OkHttpClient = OkHttpClient.Builder()
            .build()
        val fetchConfiguration = FetchConfiguration.Builder(application.applicationContext)
            .setDownloadConcurrentLimit(3)
            .setHttpDownloader(OkHttpDownloader(client))
            .setProgressReportingInterval(2000L)
            .setDownloadConcurrentLimit(3)
            .build()
        fetch = RxFetch.Impl.getInstance(fetchConfiguration).apply {
            addListener(DownloadLoggingListener())
        }
    }
}
