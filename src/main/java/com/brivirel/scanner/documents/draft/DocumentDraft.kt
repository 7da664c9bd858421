/*
 * Keeps a document's page list in memory while pages are scanned, saved and deleted, and publishes
 * each new list through pagesChannel. Background jobs started by launchPageJob turn PendingPage
 * placeholders into LoadedPage entries, and onPageFinished removes the entry when a job fails or
 * is cancelled. An actor on the background dispatcher handles deletion and list reads in send
 * order, while the other writers change _pages under a lock on the draft. loadPages waits for the
 * tracked jobs first and returns just the loaded pages.
 */
package com.brivirel.scanner.documents.draft

import android.graphics.Bitmap
import android.support.annotation.Keep
import com.brivirel.scanner.documents.entities.Path
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.properties.Delegates
import kotlinx.coroutines.experimental.CompletableDeferred
import kotlinx.coroutines.experimental.CoroutineStart
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.channels.SendChannel
import kotlinx.coroutines.experimental.channels.actor
import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.withContext
import unnamed.AppDispatchers
import unnamed.DeletePagesCommand
import unnamed.DraftCommand
import unnamed.DraftFiles
import unnamed.GetPagesCommand
import unnamed.LiveValue
import unnamed.LoadedPage
import unnamed.Logger
import unnamed.PageCancelledException
import unnamed.PageFiles
import unnamed.PageItem
import unnamed.PendingPage
import unnamed.ScannedPage

class DocumentDraft private constructor(docPath: Path?, pages: List<PageDraft>?) {
    var docPath: Path? = docPath
    lateinit var files: DraftFiles
    /**
     * Running page jobs keyed by page id; entries leave the map through deletePages or
     * onPageFinished, so awaitPendingJobs only waits for jobs still registered here.
     */
    private val jobs = ConcurrentHashMap<String, Job>()

    @Transient
    @JvmField
    val pagesChannel: LiveValue<List<PageItem>> = LiveValue()

    // Every change of the page list is published to pagesChannel
    private var _pages: List<PageItem> by Delegates.observable<List<PageItem>>(
        pages?.map { LoadedPage(it) } ?: emptyList()
    ) { _, _, newValue -> pagesChannel.post(newValue) }

    /**
     * The observable delegate fires only on assignment, so restored pages would never reach
     * pagesChannel without this explicit post; a new empty draft posts nothing until its first
     * change.
     */
    init {
        if (pages != null) {
            pagesChannel.post(_pages)
        }
    }

    @Transient
    private val commandActor: SendChannel<DraftCommand> =
        actor(AppDispatchers.background(), start = CoroutineStart.DEFAULT) {
            // files is assigned only once the actor starts on the background dispatcher, and
            // reading this lateinit property before then throws.
            files = DraftFiles(docPath)
            // Commands run one at a time in the order sent, so a GetPagesCommand sent after a
            // DeletePagesCommand already sees the shortened list.
            for (command in channel) {
                when (command) {
                    is DeletePagesCommand -> synchronized(this@DocumentDraft) {
                        _pages = _pages.filter { it.id !in command.ids }
                    }
                    is GetPagesCommand -> command.result.complete(_pages)
                }
            }
        }

    constructor() : this(null, null)

    private constructor(serialized: Serialized) : this(serialized.docPath, serialized.pages)

    /**
     * Files are deleted before the actor drops the entries, because removePage finds the page by
     * looking it up in _pages; an id with no matching LoadedPage deletes no files.
     */
    suspend fun deletePages(ids: Collection<String>) {
        ids.forEach { id ->
            val job = jobs.remove(id)
            // A running job is cancelled; the files of a loaded page are deleted here either way.
            job?.cancel(PageCancelledException())
            removePage(id)
        }
        commandActor.send(DeletePagesCommand(ids))
    }

    suspend fun newPageId(): String {
        val pageId = UUID.randomUUID().toString()
        withContext(AppDispatchers.background(), CoroutineStart.DEFAULT) {
            synchronized(this@DocumentDraft) {
                // The placeholder is prepended, so the newest page comes first in the list.
                _pages = listOf<PageItem>(PendingPage(pageId)) + _pages
            }
        }
        return pageId
    }

    /**
     * Deletes the files of the loaded page with the given id.
     */
    private fun removePage(id: String) {
        (_pages.find {
            it.id == id
        } as? LoadedPage)?.page
            ?.deleteFiles()
    }

    suspend fun loadPages(): List<PageDraft> {
        // Waiting first lets jobs swap their placeholders for loaded pages; pending entries that
        // remain are dropped by mapNotNull.
        awaitPendingJobs()
        val result = CompletableDeferred<List<PageItem>>()
        commandActor.send(GetPagesCommand(result))
        return result.await()
            .mapNotNull { (it as? LoadedPage)?.page }
    }

    suspend fun awaitPendingJobs() {
        // ConcurrentHashMap iteration tolerates jobs removing themselves on completion, but a job
        // registered after iteration starts may not be joined.
        for (job in jobs.values) {
            job.join()
        }
    }

    suspend fun saveImages(page: ScannedPage, pageDraft: PageDraft, scanNotification: Boolean) {
        saveImagesInternal(
            page,
            requireNotNull(page.originalBitmap),
            pageDraft.originalImage,
            scanNotification
        )
        page.croppedBitmap?.let {
            saveImagesInternal(
                page,
                it,
                pageDraft.croppedImage,
                scanNotification
            )
        }
    }

    private suspend fun saveImagesInternal(
        page: ScannedPage, bitmap: Bitmap,
        file: File, saveToGallery: Boolean
    ) {
        // Checking treeCount skips building the message string when no logging tree is installed.
        if (Logger.treeCount() > 0) {
            Logger.d("Save image to file='" + file.absoluteFile + "'")
        }

        withContext(
            AppDispatchers.io(),
            CoroutineStart.DEFAULT
        ) {
            page.writeImage(
                bitmap,
                file,
                saveToGallery
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val draft = other as DocumentDraft
        return files == draft.files && _pages == draft._pages
    }

    /**
     * Uses files alone, which stays consistent with equals because equal drafts have equal files.
     */
    override fun hashCode(): Int = files.hashCode()

    @Keep
    data class Serialized(
        var docPath: Path? = null,
        var pages: List<PageDraft> = emptyList()
    )

    companion object {

        /**
         * Runs [block] for the page in the background. Without a [pageId] a new id is made
         * and a placeholder is shown until the page is ready.
         */
        @JvmStatic
        fun launchPageJob(
            draft: DocumentDraft,
            pageId: String?,
            block: suspend () -> PageDraft
        ): Job {
            val isExistingPage = pageId != null
            val id = pageId ?: UUID.randomUUID().toString()
            val placeholder = PendingPage(id)
            if (!isExistingPage) {
                // UNDISPATCHED runs this block at once in the caller's thread, and it has no
                // suspension point, so the placeholder is in the list before the background job
                // can replace it.
                launch(UI, CoroutineStart.UNDISPATCHED) {
                    synchronized(draft) {
                        draft._pages = listOf<PageItem>(placeholder) + draft._pages
                    }
                }
            }
            val job = launch(AppDispatchers.background()) {
                val page = block()
                synchronized(draft) {
                    // Replaces whichever entry has this id; if no entry has it, the list is
                    // reassigned unchanged.
                    draft._pages = draft._pages.map { if (it.id == id) LoadedPage(page) else it }
                }
            }
            job.invokeOnCompletion { onPageFinished(draft, id, it) }
            // A job that has already completed is not stored, since its onPageFinished may have
            // run before this point and would never remove it.
            if (job.isActive) {
                draft.jobs[id] = job
            }
            return job
        }

        @JvmStatic
        fun createPage(
            draft: DocumentDraft,
            id: String, page: ScannedPage
        ): PageDraft = PageDraft(
            id,
            DraftFiles.pageFile(draft.files, id),
            // The cropped image gets its own file, so writing or deleting it leaves the original.
            draft.files.newImageFile(id),
            page.format,
            page.points,
            page.filter,
            page.attachments
        ).also { p -> p.files = PageFiles(draft.files.directory) }

        @JvmStatic
        fun onPageFinished(draft: DocumentDraft, pageId: String, e: Throwable?) {
            draft.jobs.remove(pageId)

            // A successful job needs nothing beyond the removal above; a cancelled job deletes the
            // files carried by its exception, while any other failure deletes the files of the
            // loaded page under that id.
            if (e != null) {
                if (e is PageCancelledException) {
                    e.page?.deleteFiles()
                } else {
                    draft.removePage(pageId)
                }
                launch(UI) {
                    synchronized(draft) {
                        draft._pages = draft._pages.filter { it.id != pageId }
                    }
                }
            }
        }
    }
}
