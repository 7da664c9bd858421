/*
 * Keeps scanned documents, folders and pages in an ObjectBox store and keeps their image files
 * under one files directory, where each document or folder path is resolved to a directory.
 * Database writes run in storage.callInTransaction or runInTransaction, and reads run on the
 * single-thread dispatcher. Deleting or moving files happens only after the database step has
 * found or removed its entity. Page edits look up the page by name, change its fields or its
 * values, and finish with savePageAndTouchDocument, which writes the page and its values and
 * updates the owning document's lastModified. Document paths end in a random UUID plus ".doc" and
 * folder paths in a random UUID plus "/".
 */
package com.brivirel.scanner.documents.db

import android.graphics.Bitmap
import android.net.Uri
import com.brivirel.scanner.documents.DocumentDispatchers
import com.brivirel.scanner.documents.DocumentFiles
import com.brivirel.scanner.documents.SaveRequest
import com.brivirel.scanner.documents.db.dao.PageDao
import com.brivirel.scanner.documents.db.dao.documentDao
import com.brivirel.scanner.documents.db.dao.folderDao
import com.brivirel.scanner.documents.db.dao.pageDao
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.db.entities.Folder
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.db.entities.Value
import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.Rotation
import com.brivirel.scanner.documents.entities.SavedPage
import com.brivirel.scanner.documents.entities.sign.BoundedSignStroke
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.documents.entities.TuneParams
import io.objectbox.BoxStore
import java.io.File
import java.util.Date
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

/**
 * Passes storage to BaseRepository. The boxStore used by the methods below is not set in this
 * class. transactionRunner is used only to attach signatures and to record pages that share one
 * original image. contactRepository is used only when a document is deleted.
 */
class DocumentRepository(
    val storage: BoxStoreWrapper,
    val transactionRunner: SignatureRepository,
    val contactRepository: ContactRepository
) : BaseRepository(storage) {

    val filesDir: File = File(storage.directory, "files")

    suspend fun saveImages(
        folder: File,
        imageName: String,
        croppedImage: Bitmap,
        thumbnail: Bitmap,
        format: Bitmap.CompressFormat,
        quality: Int
    ): Pair<File, File> {
        // Writes both bitmaps with the same imageName, format and quality, and returns the
        // croppedImage file first and the thumbnail file second.
        return DocumentFiles(folder).run {
            saveDocumentPageImage(imageName, croppedImage, format, quality) to
                    saveDocumentPageImage(imageName, thumbnail, format, quality)
        }
    }

    /**
     * Every shown caller runs this inside a transaction, so the page write, the document touch and
     * the values write commit together. When the document row is missing, only the page and its
     * values are written.
     */
    fun savePageAndTouchDocument(
        page: Page,
        boxStore: BoxStore,
        pageDao: PageDao
    ) {
        // Runs before the clock check and before the page is written, so it gets the id the page
        // had on entry.
        boxStore.deleteByPageId(page.id)
        val documentDao = boxStore.documentDao()
        val documentId = page.document.targetId
        val currentTimeMillis = System.currentTimeMillis()
        // A clock at or below zero throws IllegalArgumentException before the document or the page
        // is written.
        require(currentTimeMillis > 0L) { "New 'lastModified' must be positive. Actual = $currentTimeMillis" }
        documentDao.findById(documentId)?.apply {
            lastModified = System.currentTimeMillis()
            documentDao.box.put(this)
        }
        pageDao.save(page)
        // Values changed in place on the page's ToMany are not written by the page's put (only added and removed ones).
        boxStore.boxFor(Value::class.java).put(page.values)
    }

    /**
     * Pages are looked up by name, and the position in sortedPages becomes the number. An unknown
     * name is skipped but still uses up its index. For example, ["a", "x", "b"] with no page "x"
     * gives a=0 and b=2.
     */
    suspend fun updatePageOrder(path: Path, sortedPages: ArrayList<String>) {
        withContext(DocumentDispatchers.singleThreadDispatcher) {
            val pageDao = boxStore.pageDao()
            val pages = arrayListOf<Page>()
            sortedPages.forEachIndexed { index, pageName ->
                pageDao.findByName(pageName)?.let { page ->
                    page.number = index
                    pages.add(page)
                }
            }
            (boxStore).boxFor(Page::class.java).put(pages)
        }
    }

    suspend fun createEmptyDocument(name: String, folder: Path, docType: DocType): Document {
        // Throws IllegalArgumentException unless the path names a folder.
        require(folder.isFolder())
        val docPath = folder.resolve("${UUID.randomUUID()}.doc")
        val countDocs = boxStore.documentDao().buildPathQuery(docPath).count()
        // A document must not already exist at the generated path. A UUID collision makes this
        // throw before anything is written.
        require(countDocs <= 0)
        return storage.callInTransaction { boxStore ->
            val document = Document(
                name = name,
                path = docPath,
                created = System.currentTimeMillis(),
                docType = docType
            )
            // A folder with no database row, such as the root, leaves targetId at 0, which in
            // ObjectBox means there is no parent.
            document.parent.targetId = boxStore.folderDao().findIdByPath(folder) ?: 0L
            boxStore.boxFor(Document::class.java).put(document)
            // The document's directory is created inside the transaction, right after the put.
            docPath.toFile(filesDir).mkdirs()
            document
        }
    }

    suspend fun createFolder(folder: Path, name: String): Folder {
        return storage.callInTransaction { boxStore ->
            // Like a document's, the folder's path is an id, not its name (which may hold spaces).
            val newFolder = Folder(
                name = name,
                path = folder.resolve("${UUID.randomUUID()}/"),
                lastModified = System.currentTimeMillis()
            )
            // The parent is looked up by the containing path. When there is no row, the parent id
            // falls back to 0, the same as for documents.
            newFolder.parent.targetId = boxStore.folderDao().findIdByPath(folder) ?: 0L
            boxStore.boxFor(Folder::class.java).put(newFolder)
            newFolder.resolveFile(filesDir).mkdirs()
            newFolder
        }
    }

    suspend fun delete(listPaths: ArrayList<Path>) {
        // Each path is deleted in its own transaction, so if a later deletion fails, the earlier
        // ones stay done.
        listPaths.forEach {
            if (it.isFolder()) {
                deleteFolder(it)
            } else {
                deleteDocument(it)
            }
        }
    }

    suspend fun deleteDocument(path: Path) {
        val deletedDocument = storage.callInTransaction { boxStore ->
            boxStore.documentDao().findByPath(path)?.also { boxStore.deleteDocument(it.id) }
        } ?: return
        contactRepository.dropContact(deletedDocument.id)
        // Files are removed only after the transaction has returned the deleted document.
        deletedDocument.resolveFile(filesDir).deleteRecursively()
    }

    suspend fun updatePagePreviewValues(
        pageName: String,
        originalPreviewUri: String,
        tuneParams: TuneParams,
        rcbMatrix: FloatArray
    ) {
        // An unknown pageName does nothing. The matrix is stored as comma-joined text, so [1.0,
        // 0.5] becomes "1.0,0.5".
        runInTransaction { boxStore ->
            val pageDao = boxStore.pageDao()
            pageDao.findByName(pageName)?.let { page ->
                page.originalImageFileName = originalPreviewUri
                page.values.putValue("colorsChanges", tuneParams.toString())
                page.values.putValue("colorMatrix", rcbMatrix.joinToString(","))
                savePageAndTouchDocument(page, boxStore, pageDao)
            }
        }
    }

    /**
     * Runs on the caller's thread, outside any transaction. It throws IllegalStateException when
     * no folder has this path.
     */
    fun renameFolder(path: Path, name: String) {
        val boxStore = boxStore
        val folder = (boxStore.folderDao().buildPathQuery(path).findUnique()
            ?: error("Folder(path='$path') doesn't exist"))
        // An unchanged name returns without a write, so lastModified keeps its old value.
        if (folder.name == name) return
        folder.name = name
        folder.lastModified = System.currentTimeMillis()
        boxStore.boxFor(Folder::class.java).put(folder)
    }

    /**
     * Stores a new last page of the document at request.path: the original image (preview), the image it
     * shows (thumbnail), the crop corners, the filter and tune values and the signatures placed on it.
     * Null when no document has that path.
     */
    suspend fun savePage(request: SaveRequest): SavedPage? {
        // Returns before any image file is written when the document is missing.
        val document = boxStore.documentDao().findByPath(request.path) ?: return null
        val files = DocumentFiles(request.path.toFile(filesDir))
        // Both images are written before the transaction opens, so the files exist even if the
        // database step later fails.
        val original = files.saveDocumentPageImage(request.name, request.preview, request.compressFormat, request.quality)
        val shown = files.saveDocumentPageImage(request.name, request.thumbnail, request.compressFormat, request.quality)
        return storage.callInTransaction { boxStore ->
            val corners = request.source
            val page = Page(
                number = boxStore.pageDao().findByDocumentId(document.id).size,
                cropArea = floatArrayOf(
                    corners.topLeft.x, corners.topLeft.y, corners.topRight.x, corners.topRight.y,
                    corners.bottomRight.x, corners.bottomRight.y, corners.bottomLeft.x, corners.bottomLeft.y
                ),
                pageId = request.name,
                originalImageFileName = original.name,
                croppedImageFileName = shown.name
            )
            page.document.target = document
            // The page is saved once here, before its values and signatures are set.
            // savePageAndTouchDocument then writes it again together with its values.
            boxStore.pageDao().save(page)
            page.values.putValue("filter", request.fileName)
            page.values.putValue("filter_value_brightness", request.options.brightness.toString())
            page.values.putValue("filter_value_contrast", request.options.contrast.toString())
            page.values.putValue("filter_value_detailing", request.options.detailing.toString())
            @Suppress("UNCHECKED_CAST")
            transactionRunner.attachSignaturesToPage(page, request.pages as List<BoundedSignStroke>)
            savePageAndTouchDocument(page, boxStore, boxStore.pageDao())
            // Returns the page's database id, its pageId and the thumbnail file.
            SavedPage(page.id, page.pageId, shown)
        }
    }

    suspend fun addNewPage(request: SaveRequest): Page {
        // Always creates the page with number 0, and uses request.fileName as both its pageId and
        // its original image name.
        return storage.callInTransaction { boxStore ->
            val page = Page(
                pageId = request.fileName,
                number = 0,
                originalImageFileName = request.fileName)

            // When no document has request.path, the id falls back to 0.
            val documentId = boxStore.documentDao().findIdByPath(request.path) ?: 0L
            page.document.targetId = documentId
            boxStore.pageDao().save(page)

            // Touches the document directly instead of calling savePageAndTouchDocument.
            boxStore.boxFor(Document::class.java).let {
                it[documentId]?.apply {
                    lastModified = System.currentTimeMillis()
                    it.put(this)
                }
            }
            page
        }
    }

    suspend fun savePageRotationAfterCreation(pageName: String, rotation: Rotation) {
        runInTransaction { boxStore ->
            val pageDao = boxStore.pageDao()
            pageDao.findByName(pageName)?.let { page ->
                page.imagesRotationAngleAfterCreation = rotation.angle
                savePageAndTouchDocument(page, boxStore, pageDao)
            }
        }
    }

    suspend fun deleteFolder(path: Path) {
        // The root path throws IllegalStateException before any database work.
        check(!path.isRoot) { "Root can't be deleted" }
        val deletedFolder = storage.callInTransaction { boxStore ->
            boxStore.deleteFolder(
                folder = boxStore.folderDao().buildPathQuery(path).findUnique()
            )
        }
        // The directory is deleted only after the transaction returns the folder.
        deletedFolder?.resolveFile(filesDir)?.deleteRecursively()
    }

    suspend fun savePagesIdsLocatedOnSameOriginalImage(
        localImageIndex: Long,
        pagesInOrder: ArrayList<String>
    ) {
        // Only wraps the transactionRunner call in a transaction. The block's own store argument
        // is not used.
        runInTransaction {
            transactionRunner.savePagesIdsLocatedOnSameOriginalImage(localImageIndex, pagesInOrder)
        }
    }

    suspend fun calcDocCount() = withContext(DocumentDispatchers.singleThreadDispatcher) {
        // Counts every document in the box, whatever folder it is in.
        boxStore.documentDao().box.count()
    }

    suspend fun moveDocument(path: Path, pathToFolder: Path): Folder? {
        // The path may name a folder or a document, so both are queried. Whichever is found is
        // re-pathed under the destination by the last segment of its path.
        return storage.callInTransaction { boxStore ->
            val folderDao = boxStore.folderDao()
            // Returns this destination, which is null when pathToFolder has no row. The source is
            // still moved in that case, with a null parent.
            val dstFolder = folderDao.buildPathQuery(pathToFolder).findUnique()
            val srcFolder = folderDao.buildPathQuery(path).findUnique()
            val srcDocument = boxStore.documentDao().buildPathQuery(path)
                .findUnique()
            srcFolder?.apply {
                this.path = pathToFolder.resolve("${this.path.segments().last()}/")
                this.parent.target = dstFolder
                boxStore.boxFor(Folder::class.java).put(this)
            }
            srcDocument?.apply {
                // The pages' images live under the document's path, so they move with it.
                val oldFiles = resolveFile(filesDir)
                this.path = pathToFolder.resolve(this.path.segments().last())
                this.parent.target = dstFolder
                boxStore.boxFor(Document::class.java).put(this)
                // Creates the new parent directories first, so the old document directory can be
                // renamed into place.
                resolveFile(filesDir).let { it.parentFile?.mkdirs(); oldFiles.renameTo(it) }
            }
            dstFolder
        }
    }

    suspend fun queryPageOrderImageFiles(path: Path) = withContext(
        DocumentDispatchers.singleThreadDispatcher
    ) {
        val sharableDoc = getSharableDoc(path)
        val document: Document? = boxStore.documentDao().buildPathQuery(path).findUnique()
        // Returns the cropped image URIs as strings, paired with the document's lastModified. Both
        // are null when there is no document at that path.
        sharableDoc?.croppedPagesUris?.map { it.toString() } to document?.lastModified
    }

    suspend fun updateDocTuneParams(
        path: Path,
        pageName: String,
        tuneParams: TuneParams
    ) {
        // Only the "colorsChanges" value is replaced. An unknown pageName does nothing.
        runInTransaction { boxStore ->
            val pageDao = boxStore.pageDao()
            pageDao.findByName(pageName)?.let { page ->
                page.values.putValue("colorsChanges", tuneParams.toString())
                savePageAndTouchDocument(page, boxStore, pageDao)
            }
        }
    }

    suspend fun updateFilter(pageName: String, filter: String, tuneParams: TuneParams) {
        // Uses the same value keys that savePage writes, so it overwrites the filter chosen when
        // the page was saved.
        runInTransaction { boxStore ->
            val pageDao = boxStore.pageDao()
            pageDao.findByName(pageName)?.let { page ->
                page.values.putValue("filter", filter)
                page.values.putValue("filter_value_brightness", tuneParams.brightness.toString())
                page.values.putValue("filter_value_contrast", tuneParams.contrast.toString())
                page.values.putValue("filter_value_detailing", tuneParams.detailing.toString())
                savePageAndTouchDocument(page, boxStore, pageDao)
            }
        }
    }

    suspend fun updateLastModified(pageName: String) {
        // Throws NullPointerException when no page has this name. It runs outside any transaction.
        val page = getPage(pageName)
        val docPath = page!!.document.target.path
        val documentDao = boxStore.documentDao()
        documentDao.findByPath(docPath)?.apply {
            this.lastModified = System.currentTimeMillis()
            documentDao.box.put(this)
        }
    }

    fun toSharableDoc(document: Document): SharableDoc {
        val filesRoot = File(document.path.toFile(filesDir), "images")
        val pageFiles = boxStore.pageDao().findByDocumentId(document.id)
            .map {
                File(filesRoot, it.croppedImageFileName)
            }
        // Builds file URIs in the order findByDocumentId returns the pages, not sorted by page
        // number.
        val imageFilenames = pageFiles.map { Uri.fromFile(it) }
        return SharableDoc(
            document.path,
            document.name,
            document.isSecured,
            Date(document.created),
            imageFilenames,
            null
        )
    }

    fun getSharableDoc(path: Path): SharableDoc? {
        val document = boxStore.documentDao().findByPath(path)
        // Null when no document has this path.
        return document?.let { toSharableDoc(it) }
    }

    suspend fun querySharableDocs(list: List<Path>) = withContext(
        DocumentDispatchers.singleThreadDispatcher
    ) {
        // Paths without a document are dropped, so the result can be shorter than the list.
        list.mapNotNull { path ->
            getSharableDoc(path)
        }
    }

    suspend fun updatePageTune(
        pageName: String,
        originalPreviewUri: String,
        tuneParams: TuneParams
    ) {
        runInTransaction { boxStore ->
            val pageDao = boxStore.pageDao()
            pageDao.findByName(pageName)?.let { page ->
                page.originalImageFileName = originalPreviewUri
                page.values.putValue("colorsChanges", tuneParams.toString())
                savePageAndTouchDocument(page, boxStore, pageDao)
            }
        }
    }

    suspend fun getPage(pageName: String) = withContext(DocumentDispatchers.singleThreadDispatcher) {
        boxStore.pageDao().findByName(pageName)
    }

    suspend fun removeDocPage(path: Path, pageId: Long) {
        val page: Page?
        page = withContext(DocumentDispatchers.singleThreadDispatcher) {
            // The database delete returns the removed page, or null when no page has this id.
            boxStore.pageDao().deleteById(pageId)
        }

        page?.let {
            // Files are deleted on the IO dispatcher under the path the caller passed in, not
            // under the page's own document path.
            withContext(DocumentDispatchers.ioDispatcher) {
                deletePageFiles(path, it)
            }
        }
    }

    suspend fun calcPageCountInFolder(path: Path): Int {
        // Collects the total across the scan callbacks. Documents with 3 and 5 pages give 8.
        val totalPages = Ref.IntRef()
        withContext(DocumentDispatchers.singleThreadDispatcher) {
            val boxStore = boxStore
            boxStore.scanDocumentsRecursively(path) {
                totalPages.element += boxStore.pageDao().findByDocumentId(it.id).size
            }
        }
        return totalPages.element
    }

    suspend fun getPageCroppedImageFile(pageName: String) = withContext(
        DocumentDispatchers.singleThreadDispatcher
    ) {
        // Null when no page has this name. Otherwise it resolves the cropped image inside the
        // owning document's images directory.
        boxStore.pageDao().findByName(pageName)?.let { page ->
            File(File(page.document.target.path.toFile(filesDir), "images"), page.croppedImageFileName)
        }
    }

    suspend fun removeDocPage(path: Path, pageImageName: String) {
        val page: Page?
        page = withContext(DocumentDispatchers.singleThreadDispatcher) {
            // Works like the id-based overload above, but finds the page by its image name.
            boxStore.pageDao().deleteByName(pageImageName)
        }

        page?.let {
            withContext(DocumentDispatchers.ioDispatcher) {
                deletePageFiles(path, it)
            }
        }
    }

    fun getDocumentPageIds(path: Path): List<Page>? {
        val boxStore = boxStore
        val documentId = boxStore.documentDao().findIdByPath(path)
        // Null when no document has this path. A document with no pages gives an empty list.
        return documentId?.run { boxStore.pageDao().findByDocumentId(this) }
    }


    private fun deletePageFiles(path: Path, page: Page) {
        val imagesDir = File(path.toFile(filesDir), "images")
        // File.delete results are not checked, so a missing image file is passed over without an
        // error.
        File(imagesDir, page.croppedImageFileName).delete()
        File(imagesDir, page.originalImageFileName).delete()
    }

}
