/*
 * Deletes the rows tied to pages, documents and folders, always removing child rows through
 * parent-id queries before their parents. The calls nest: deleteFolder calls deleteDocument for
 * each document, deleteDocument calls deletePageDependents for each page, and deletePageDependents
 * runs deleteAttachedSignatures, the highlight cleanup and deleteByPageId, then removes the page's
 * values. deletePage also renumbers the pages after the removed one. sortFolderItems turns
 * FolderItem rows into loaded entities. None of these functions opens a transaction itself.
 */
package com.brivirel.scanner.documents.db

import com.brivirel.scanner.documents.db.dao.TypedEntityDao
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.db.entities.Document_
import com.brivirel.scanner.documents.db.entities.Folder
import com.brivirel.scanner.documents.db.entities.Folder_
import com.brivirel.scanner.documents.db.entities.FolderItem
import com.brivirel.scanner.documents.db.entities.BaseEntity
import com.brivirel.scanner.documents.db.entities.FolderItem_
import com.brivirel.scanner.documents.db.entities.highlight.Highlight
import com.brivirel.scanner.documents.db.dao.documentDao
import com.brivirel.scanner.documents.db.dao.folderDao
import com.brivirel.scanner.documents.db.dao.pageDao
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.db.entities.Page_
import com.brivirel.scanner.documents.db.entities.Value
import com.brivirel.scanner.documents.db.entities.Value_
import com.brivirel.scanner.documents.db.entities.highlight.HighlightPathAction
import com.brivirel.scanner.documents.db.entities.highlight.HighlightPathAction_
import com.brivirel.scanner.documents.db.entities.highlight.Highlight_
import com.brivirel.scanner.documents.db.entities.sign.AttachedPathAction
import com.brivirel.scanner.documents.db.entities.sign.AttachedPathAction_
import com.brivirel.scanner.documents.db.entities.sign.AttachedSignature
import com.brivirel.scanner.documents.db.entities.sign.AttachedSignature_
import com.brivirel.scanner.documents.db.entities.text.TextElement
import com.brivirel.scanner.documents.db.entities.text.TextElement_
import com.brivirel.scanner.documents.db.entities.text.TextLine
import com.brivirel.scanner.documents.db.entities.text.TextLine_
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.libSort.LibrarySortOrder
import io.objectbox.BoxStore
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import io.objectbox.relation.ToMany
import io.objectbox.query.QueryBuilder.StringOrder
import timber.log.Timber

/**
 * Returns the document for path, or throws IllegalStateException naming the path when findByPath
 * gives null.
 */
internal inline fun BoxStore.getDocumentByPath(path: Path) = documentDao().findByPath(path)
    ?: throw IllegalStateException("Document(path='$path') doesn't exist")

fun BoxStore.deleteByPageId(pageId: Long) {
    // Ids found under the page through this dao are handled as text block ids. For each block, its
    // lines' elements go first, then the lines, and the blocks last, so no child row is left
    // pointing at a removed parent.
    val textBlockDao = TypedEntityDao(this, 8)
    val textBlockIds = textBlockDao.findIdsByParent(pageId)

    for (textBlockId in textBlockIds) {
        val textLineBox = boxFor<TextLine>()
        val textLineIds = textLineBox.query {
            equal(TextLine_.textBlockIdProperty, textBlockId)
        }.findIds()
        for (textLineId in textLineIds) {
            //delete by TextLineId
            boxFor<TextElement>().query {
                equal(TextElement_.textLineIdProperty, textLineId)
            }.remove()
        }
        textLineBox.removeByIds(textLineIds.toList())
    }
    //delete by PageId
    textBlockDao.removeByIds(textBlockIds.toList())
}

/**
 * Every entry with the key is updated, duplicates included. A new entry is added only when none
 * matched. This edits the ToMany in memory: the owner's put writes the added entries, the changed
 * ones are put by their box (savePageAndTouchDocument).
 */
fun ToMany<Value>.putValue(key: String, value: String?) {
    var isExist = false
    forEach { entity ->
        if (entity.key == key) {
            // A null value is stored as an empty string, so entries never hold null.
            entity.value = value.orEmpty()
            isExist = true
        }
    }
    if (!isExist)
        add(
            Value(key = key, value = value.orEmpty())
        )
}

fun BoxStore.deleteAttachedSignatures(pageId: Long) {

    val attachedSignatureIds = boxFor<AttachedSignature>().query {
        equal(AttachedSignature_.pageIdProperty, pageId)
    }.findIds().apply {
        // The treeCount check skips building the id list string when no logging tree is planted.
        if (Timber.treeCount > 0) Timber.i("attached Sign Ids To Remove ${this.toList()}")
    }

    for (signId in attachedSignatureIds) {
        boxFor<AttachedPathAction>().query {
            equal(AttachedPathAction_.attachedSignatureIdProperty, signId)
        }.remove()
    }

    boxFor<AttachedSignature>().removeByIds(
        attachedSignatureIds.toList()
    )
}


internal fun BoxStore.deletePageDependents(pageId: Long) {
    // Signatures and highlights, each with their path actions, go first, then the text tree, then
    // the values; the page row itself is left to the caller, deleteDocument or deletePage.
    deleteAttachedSignatures(pageId)

    val highlightIds = boxFor<Highlight>().query {
        equal(Highlight_.pageId, pageId)
    }.findIds().apply {
        if (Timber.treeCount > 0) Timber.i("highlights Ids To Remove ${this.toList()}")
    }

    for (highlightId in highlightIds) {
        boxFor<HighlightPathAction>().query {
            equal(HighlightPathAction_.highlightId, highlightId)
        }.remove()
    }

    boxFor<Highlight>().removeByIds(
        highlightIds.toList()
    )

    deleteByPageId(pageId)

    boxFor<Value>().query {
        equal(Value_.pageId, pageId)
    }.remove()

}

internal fun BoxStore.deleteDocument(documentId: Long) {
    pageDao().box.query {
            equal(Page_.documentId, documentId)
    }.findIds().forEach {
        deletePageDependents(it)
    }

    pageDao().box.query {
        equal(Page_.documentId, documentId)
    }.remove()

    // The parent folder id must be read before the document row is removed. A missing document
    // throws here, after the page deletion above has already run.
    val folderId = documentDao().box.query { equal(Document_.id, documentId) }
        .findFirst()?.parent?.targetId
        ?: error("Document with id=$documentId not found")

    documentDao().box.remove(documentId)
    // Only this document's listing row in its parent folder is removed, matched on folder id, the
    // DOCUMENT type name compared case-sensitively, and item id.
    boxFor<FolderItem>().query {
        equal(FolderItem_.folderId, folderId)
        equal(FolderItem_.type, FolderItem.Type.DOCUMENT.name, StringOrder.CASE_SENSITIVE)
        equal(FolderItem_.itemId, documentId)
    }.remove()
}

internal fun BoxStore.deletePage(page: Page) {
    deletePageDependents(page.id)

    val reorderPageBox = pageDao().box
    val documentId = page.document.targetId
    val removedNumber = page.number
    reorderPageBox.remove(page)

    // Every later page of the same document moves down by one: with pages 1 to 5 and page 3
    // removed, pages 4 and 5 become 3 and 4, written in one put.
    reorderPageBox.query {
        equal(Page_.documentId, documentId)
        greater(Page_.number, removedNumber.toLong())
    }.find().apply {
        if (isNotEmpty()) {
            forEach {
                it.number--
            }
            reorderPageBox.put(this)
        }
    }

}

internal fun BoxStore.sortFolderItems(
    items: List<FolderItem>,
    librarySortOrder: LibrarySortOrder
): List<BaseEntity> {
    // Grouping by type lets each type load with one batch get; for [DOCUMENT 5, FOLDER 2, DOCUMENT
    // 7], documents are fetched as [5, 7] and folders as [2].
    return items.groupBy { folderItem -> folderItem.type }
        .mapValues { (type, folderItems) ->
            val ids = folderItems.map { item: FolderItem -> item.itemId }.toLongArray()
            when (type) {
                FolderItem.Type.DOCUMENT -> documentDao().box.get(ids).associateBy<BaseEntity, Long> { (it as Document).id }
                FolderItem.Type.FOLDER -> folderDao().box.get(ids).associateBy<BaseEntity, Long> { (it as Folder).id }
                // NONE has no box to load from, so any such item makes the whole call throw.
                FolderItem.Type.NONE -> throw IllegalStateException("Document type not set")
            }
        }
        .filterValues { it.isNotEmpty() }
        .let { idItemMaps ->
            items.mapNotNull {
                idItemMaps[it.type]?.get(it.itemId)
            }
        }.sortedWith(librarySortOrder.comparator)
}

/** Deletes the folder, its documents and its subfolders; gives back the folder, or null when there was none. */
internal fun BoxStore.deleteFolder(folder: Folder?): Folder? {
    folder ?: return null
    // Documents go first through deleteDocument, which also drops their listing rows. Subfolders
    // are then deleted by recursion, so the tree clears bottom-up before this folder's row.
    documentDao().box.query { equal(Document_.parentIdProperty, folder.id) }.findIds().forEach { deleteDocument(it) }
    folderDao().box.query { equal(Folder_.parentId, folder.id) }.find().forEach { deleteFolder(it) }
    folderDao().box.remove(folder.id)
    // Removes every FOLDER listing row for this folder id, whichever parent holds it.
    boxFor<FolderItem>().query {
        equal(FolderItem_.type, FolderItem.Type.FOLDER.name, StringOrder.CASE_SENSITIVE)
        equal(FolderItem_.itemId, folder.id)
    }.remove()
    return folder
}

/** Runs action on every document in the folder at path and in its subfolders. */
internal fun BoxStore.scanDocumentsRecursively(path: Path, action: (Document) -> Unit) {
    // A path with no folder id returns without calling action.
    val folderId = folderDao().findIdByPath(path) ?: return
    scanFolder(folderId, action)
}

private fun BoxStore.scanFolder(folderId: Long, action: (Document) -> Unit) {
    // Depth-first: a folder's documents get action before any of its subfolders are visited.
    documentDao().box.query { equal(Document_.parentIdProperty, folderId) }.find().forEach(action)
    folderDao().box.query { equal(Folder_.parentId, folderId) }.findIds().forEach { scanFolder(it, action) }
}
