/*
 * Extension functions on the ObjectBox store that read, add, move and delete folders, documents
 * and pages, and build sorted library listings. Deletion cascades downward: folder to documents,
 * document to pages, and page to its signs, highlights, values and page values, always removing
 * dependent rows before their owners. Every folder or document is also recorded as a FolderItem
 * under its parent folder, and listing functions read those items and then load the matching
 * Folder or Document rows. Most functions block on the database and are marked for worker threads;
 * the flow variant moves its observation onto the IO dispatcher.
 */
package com.brivirel.scanner.documents.db

import androidx.annotation.WorkerThread
import com.brivirel.scanner.documents.db.entities.DocValue
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.db.entities.Folder
import com.brivirel.scanner.documents.db.entities.FolderItem
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.db.entities.Value
import com.brivirel.scanner.documents.entities.LibraryItem
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.libSort.LibrarySortOrder
import io.objectbox.BoxStore
import io.objectbox.relation.ToMany
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

@Suppress("unused")
@WorkerThread
internal fun BoxStore.containsDocument(folderPath: Path, name: String): Boolean {
    // Throws IllegalArgumentException when the folder path is unknown, rather than returning
    // false.
    val id = requireNotNull(getFolderDao().findIdByPath(folderPath))
    return getDocumentDao()
        .existsInFolder(id, name)
}

internal fun BoxStore.deleteValues(pageId: Long) {
    val valueDao = getValueDao()
    val valueIds = valueDao.findIdsByOwnerId(pageId)
    // Each value's doc values are removed before the values themselves, so no doc value is left
    // pointing at a deleted value.
    for (valueId in valueIds) {
        deleteDocValues(valueId)
    }
    valueDao.deleteByIds(valueIds.toList())
}

internal fun BoxStore.deleteDocValues(valueId: Long) {
    val docValueDao = getDocValueDao()
    val ids = docValueDao.findIdsByOwnerId(valueId)
    // The ids found for the owner are also deleted from the link box, one call per id, before the
    // doc value rows go in a single batch.
    for (id in ids) {
        getDocValueLinkDao().deleteById(id)
    }
    docValueDao.deleteByIds(ids.toList())
}

internal fun BoxStore.deletePageData(pageId: Long) {
    // Clears every kind of row owned by the page; the page row itself is left for the caller to
    // delete.
    deleteAttachedSigns(pageId)
    deleteHighlights(pageId)
    deleteValues(pageId)
    getPageValueDao().deleteByOwnerId(pageId)
}

internal fun BoxStore.deleteAttachedSignsByPageUuid(pageUuid: PageUuid) {
    // An unknown uuid is a silent no-op.
    val pageId = getPageDao().findIdByUuid(pageUuid) ?: return
    deleteAttachedSigns(pageId)
}

internal fun BoxStore.deleteAttachedSigns(pageId: Long) {
    val attachedSignDao = getAttachedSignDao()
    val ids = attachedSignDao.findIdsByOwnerId(pageId)
    logDebug {
        "attached Sign Ids To Remove ${ids.toList()}"
    }
    // Each attached-sign id is also used to delete a row from the sign box, before the
    // attached-sign rows are removed in one batch.
    for (id in ids) {
        getSignDao().deleteById(id)
    }
    attachedSignDao.deleteByIds(ids.toList())
}

internal fun BoxStore.deleteHighlights(pageId: Long) {
    val pageHighlightDao = getPageHighlightDao()
    val ids = pageHighlightDao.findIdsByOwnerId(pageId)
    logDebug {
        "highlights Ids To Remove ${ids.toList()}"
    }
    // Same pattern as signs: each id is deleted from the highlight box, then the page-highlight
    // rows go in one batch.
    for (id in ids) {
        getHighlightDao().deleteById(id)
    }
    pageHighlightDao.deleteByIds(ids.toList())
}

@WorkerThread
internal fun BoxStore.deleteFolder(path: Path): Folder? {
    // A document path fails here with IllegalArgumentException; a folder that doesn't exist
    // returns null before anything is touched.
    require(path.isFolder())
    val folderDao = getFolderDao()
    val folder = folderDao.findByPath(path) ?: return null
    val ids = folderDao.findChildIdsByPath(path)
    // The parent folder must exist, so deleting a folder whose path has no parent throws.
    val id = requireNotNull(folderDao.findIdByPath(requireNotNull(path.parent)))
    val folderItemDao = getFolderItemDao()
    // Passes the parent's id, this folder's id and the FOLDER type so the folder's entry under its
    // parent is updated.
    folderItemDao.refreshItems(id, folder.id, FolderItem.Type.FOLDER)
    folderItemDao.countFoldersByIds(ids)
    // Documents in each collected folder are deleted with their pages before the folder rows are
    // removed.
    for (fId in ids) {
        deleteDocumentsInFolder(fId)
    }
    folderDao.removeByIds(*ids)
    return folder
}

@WorkerThread
internal fun BoxStore.deletePage(page: Page): Page {
    // Page-owned rows go first, then the page row.
    deletePageData(page.id)
    getPageDao().delete(page)
    return page
}

@WorkerThread
@Suppress("unused")
internal fun BoxStore.deletePageById(id: PageID): Page? {
    val page = getPageDao().findById(id) ?: return null
    return deletePage(page)
}

@WorkerThread
internal fun BoxStore.deletePageByUuid(uuid: PageUuid): Page? {
    val page = getPageDao().findByUuid(uuid) ?: return null
    return deletePage(page)
}

@WorkerThread
internal fun BoxStore.deleteDocument(document: Document) {
    deleteDocumentById(document.id)
}

@WorkerThread
internal fun BoxStore.deleteDocumentById(id: DocumentID) {
    // Order matters: page data, then pages, then the document row, then its folder item.
    val pageDao = getPageDao()
    val pageIds = pageDao.findIdsByDocumentId(id)
    for (pageId in pageIds) {
        deletePageData(pageId)
    }
    pageDao.deleteByDocumentId(id)
    // The folder id is read before the document row is deleted, because it is looked up through
    // the document id.
    val folderId = getDocumentDao().findIdById(id) ?: error("Document with id=$id not found")
    getDocumentDao().deleteById(id)
    getFolderItemDao().refreshItems(folderId, id, FolderItem.Type.DOCUMENT)
}

@WorkerThread
internal fun BoxStore.deleteDocumentByPath(path: Path): Document? {
    // Folder paths are rejected; a missing document logs a warning and returns null.
    if (path.isFolder()) throw IllegalArgumentException("Path must be document")
    val doc = getDocumentDao().findByPath(path)?.also { deleteDocument(it) }
    if (doc == null) {
        logWarning { "Try to delete not exists document" }
    }
    return doc
}

internal fun BoxStore.deleteDocumentsInFolder(folderId: Long) {
    // Each document goes through deleteDocumentById, so pages and folder items are cleaned up one
    // document at a time.
    getDocumentDao().findIdsByFolderId(folderId)
        .forEach {
            deleteDocumentById(it)
        }
}

@WorkerThread
internal fun BoxStore.findPathByPage(pageId: PageUuid): Path? {
    // Null when the page uuid is unknown or the page has no document.
    return getPageDao().findByUuid(pageId)?.document?.target?.path
}

@WorkerThread
internal fun BoxStore.addDocument(doc: Document): Document {
    val dao = getDocumentDao()
    // An existing path throws IllegalArgumentException via require.
    if (dao.existsByPath(doc.path)) {
        require(false) { "Document already exists" }
    }
    // Saving first assigns doc.id, which the folder item created by linkDocument needs.
    saveDocument(doc)
    linkDocument(requireNotNull(doc.path.parent), doc.id)
    return doc
}

@WorkerThread
internal fun BoxStore.moveDocument(doc: Document, path: Path): Document {
    // The target must be an existing folder; getIdByPath then resolves it through the folder box
    // because the path is a folder path.
    if (!getFolderDao().existsByPath(path)) {
        throw IllegalQueryException("Path '$path' doesn't exist")
    }
    val id = getIdByPath(path)
    val fileFile = requireNotNull(getFolderItemDao().findByIdAndType(doc.id, FolderItem.Type.DOCUMENT))
    getFolderItemDao().save(fileFile)
    // The document keeps its last path segment as its name under the new folder, for example
    // moving a/b/scan into c gives c/scan.
    doc.path = path.child(doc.path.segments().last())
    doc.folder.targetId = id
    getDocumentDao().save(doc)
    // An id of 0 makes ObjectBox insert the copy as a new folder item, which is pointed at the
    // destination folder.
    val copy = fileFile.copy(id = 0)
    copy.target.targetId = id
    getFolderItemDao().insert(copy)
    return doc
}

internal fun BoxStore.linkDocument(path: Path, docId: Long) {
    val id = requireNotNull(getFolderDao().findIdByPath(path))
    // Id 0 means a new row; the item is attached to the folder found at the given path, which must
    // exist.
    val item = FolderItem(0, FolderItem.Type.DOCUMENT, docId)
    item.target.targetId = id
    getFolderItemDao().insert(item)
}

@WorkerThread
internal fun BoxStore.saveDocument(document: Document): Document {
    // Each page's document relation is set to the returned id before the pages are saved, so the
    // pages are stored pointing at this document.
    val documentId = getDocumentDao().save(document)
    document.pages.forEach {
        it.document.targetId = documentId
    }
    getPageDao().saveAll(document.pages)
    document.pages.forEach {
        // Values and page values are saved per page after the pages themselves.
        getValueDao().saveAll(it.values)
        getPageValueDao().saveAll(it.docValues)
    }
    getDocumentExtraDao().saveAll(document.extras)
    return document
}

@WorkerThread
internal fun BoxStore.addFolder(folder: Folder): Folder {
    val saved = getFolderDao().saveFolder(folder)
    getFolderItemDao().insert(
        FolderItem(type = FolderItem.Type.FOLDER, itemId = saved.id).apply {
            target.targetId = saved.parent.targetId
        }
    )
    return saved
}

@WorkerThread
internal fun BoxStore.getFolderIdOrThrow(path: Path): FolderIDApi {
    return getFolderDao().findUuidByPath(path)?.let(::FolderIDApi)
        ?: error("Folder with path='$path' not found")
}

@WorkerThread
internal fun BoxStore.getIdByPath(path: Path): Long {
    // The path decides which box is searched; either way a missing entry throws
    // IllegalStateException.
    val id = if (path.isFolder()) {
        getFolderDao().findIdByPath(path)
    } else {
        getDocumentDao().findIdByPath(path)
    }
    return id ?: error("DocFile(path='$path') doesn't exist")
}

@WorkerThread
internal fun BoxStore.getDocumentOrThrow(path: Path): Document {
    return getDocumentDao().findByPath(path) ?: error("Document(path='$path') doesn't exist")
}

@WorkerThread
internal fun BoxStore.getFolderOrThrow(path: Path): Folder {
    return getFolderDao().findByPath(path) ?: error("Folder(path='$path') doesn't exist")
}

/** Returns the other pages of the document that owns the given page. */
@WorkerThread
internal fun BoxStore.getDocumentPages(pageId: PageUuid): List<Page> {
    val page = getPageDao().findByUuid(pageId) ?: return emptyList()
    // Null document or target yields an empty list; minus drops the first element equal to the
    // given page.
    return page.document?.target?.pages?.minus(page).orEmpty()
}

@WorkerThread
internal fun BoxStore.getLibraryItems(path: Path, order: LibrarySortOrder): List<LibraryItem> {
    require(path.isFolder())
    // A folder path that has no folder row gives an empty list, not an error.
    val id = getFolderDao().findIdByPath(path) ?: return emptyList()
    return toLibraryItems(getFolderItemDao().findByParent(id), order)
}

internal fun BoxStore.getItemsByType(type: FolderItem.Type): List<LibraryItem> {
    // Results are always sorted by the AzName order.
    return toLibraryItems(getFolderItemDao().findByType(type), LibrarySortOrder.AzName)
}

internal fun BoxStore.getItemsByName(name: String): List<LibraryItem> {
    val docs = getDocumentDao().findItemsByName(name)
    val folders = getFolderDao().findFoldersByName(name)
    return when {
        // When only one kind matched, that list is returned as is; otherwise folders come before
        // documents.
        docs.isEmpty() && folders.isEmpty() -> emptyList()
        docs.isEmpty() -> folders
        folders.isEmpty() -> docs
        else -> ArrayList<LibraryItem>(docs.size + folders.size).apply {
            addAll(folders)
            addAll(docs)
        }
    }
}

internal fun BoxStore.groupItemsByType(libraryItems: List<FolderItem>): Map<FolderItem.Type, Map<Long, LibraryItem>> {
    // Builds per-type lookups by id; for items [folder 1, document 5, folder 2] it loads folders
    // by ids 1 and 2 and a document by id 5.
    return libraryItems.asSequence().groupBy(FolderItem::type).mapValues { (type, libItems) ->
        val ids = LongArray(libItems.size) { libItems[it].itemId }
        when (type) {
            FolderItem.Type.FOLDER -> {
                getFolderDao().findByIds(*ids).associateBy(Folder::id)
            }
            FolderItem.Type.DOCUMENT -> {
                getDocumentDao().findByIds(*ids).associateBy(Document::id)
            }
            // Any item with type NONE makes the whole call throw.
            FolderItem.Type.NONE -> error("Document type not set")
        }
    }.filterValues { it.isNotEmpty() }
}

@WorkerThread
internal fun BoxStore.queryFolderItemsFlow(
    path: Path,
    order: LibrarySortOrder
): Flow<List<LibraryItem>> {
    require(path.isFolder())
    // A missing folder returns a flow that completes without emitting.
    val folderId = getFolderDao().findIdByPath(path)?.toLong() ?: return emptyFlow()
    val queryFolderItemsFlow = getFolderItemDao().observeByParent(folderId)
        .flowOn(Dispatchers.IO)
    return queryFolderItemsFlow.map {
        toLibraryItems(it, order)
    }
}

internal fun BoxStore.getPagesByPath(path: Path): List<Page>? {
    // Null means no document at the path, distinct from an empty page list.
    val id = getDocumentDao().findIdByPath(path) ?: return null
    return getPageDao().findByDocumentId(id)
}

private fun BoxStore.toLibraryItems(items: List<FolderItem>, order: LibrarySortOrder): List<LibraryItem> {
    groupItemsByType(items).let { groupedItems ->
        return items.mapNotNull { fi -> groupedItems[fi.type]?.get(fi.itemId) }
            .sortedWith(order.comparator)
    }
}

internal fun ToMany<Value>.setValue(keyRes: String, data: String) {
    var exists = false
    // Every entry with the key is updated, not just the first; for keys [a, a] and key a, both get
    // the new data.
    for (value in this) {
        if (value.key == keyRes) {
            value.value = data
            exists = true
        }
    }
    if (exists) return
    // A new Value is appended only when no entry had the key.
    add(Value(key = keyRes, value = data))
}

internal fun ToMany<DocValue>.setDocValue(keyRes: String, data: String) {
    var exists = false
    for (value in this) {
        // Like setValue, every matching entry is updated.
        if (value.key == keyRes) {
            value.value = data
            exists = true
        }
    }
    if (exists) return
    // A new DocValue is appended only when no entry had the key.
    add(DocValue(key = keyRes, value = data))
}
