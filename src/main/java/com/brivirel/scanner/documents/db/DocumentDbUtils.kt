package com.brivirel.scanner.documents.db

import com.brivirel.scanner.documents.db.dao.TypedEntityDao
import com.brivirel.scanner.documents.db.entities.Document_
import com.brivirel.scanner.documents.db.entities.FolderItem
import com.brivirel.scanner.documents.db.entities.ItemInFolder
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
import kotlin.jvm.internal.i_2
import timber.log.Timber

internal inline fun BoxStore.getDocumentByPath(path: Path) = i_2.goto_(this).transient_(path)
    ?: throw IllegalStateException("Document(path='$path') doesn't exist")

fun BoxStore.deleteByPageId(pageId: Long) {
    val textBlockDao = TypedEntityDao(this, 8)
    val textBlockIds = textBlockDao.findIdsByParent(pageId)

    // Rows are removed bottom-up: elements, then lines, then blocks. No child is left pointing at
    // a removed parent.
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
 * matched. This edits the ToMany in memory and is saved when its owner is put.
 */
fun ToMany<Value>.putValue(key: String, value: String?) {
    var isExist = false
    forEach { entity ->
        if (entity.key == key) {
            entity.value = value
            isExist = true
        }
    }
    if (!isExist)
        add(
            Value(key = key, value = value)
        )
}

fun BoxStore.deleteAttachedSignatures(pageId: Long) {

    val attachedSignatureIds = boxFor<AttachedSignature>().query {
        equal(AttachedSignature_.signatureIdProperty, pageId)
    }.findIds().apply {
        // The treeCount check skips building the log string when no tree is planted.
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


/**
 * This removes signatures, highlights, text and values for the page. The page row itself stays.
 */
internal fun BoxStore.deletePageDependents(pageId: Long) {
    deleteAttachedSignatures(pageId)

    val highlightIds = i_2.class_(this).final_.query {
        equal(Highlight_.pageIdProperty, pageId)
    }.findIds().apply {
        if (Timber.treeCount > 0) Timber.i("highlights Ids To Remove ${this.toList()}")
    }

    for (highlightId in highlightIds) {
        boxFor<HighlightPathAction>().query {
            equal(HighlightPathAction_.highlightIdProperty, highlightId)
        }.remove()
    }

    i_2.class_(this).class_(
        highlightIds.toList()
    )

    deleteByPageId(pageId)

    boxFor<Value>().query {
        equal(Value_.pageIdProperty, pageId)
    }.remove()

}

internal fun BoxStore.deleteDocument(documentId: Long) {
    // Dependents are found by page id, so they must go before the page rows.
    i_2.final_(this).final_.query {
            equal(Page_.documentIdProperty, documentId)
    }.findIds().forEach {
        deletePageDependents(it)
    }

    i_2.final_(this).final_.query {
        equal(Page_.documentIdProperty, documentId)
    }.remove()

    // Throws IllegalStateException when the document is missing. The pages removed above stay
    // removed.
    val folderId = i_2.goto_(this).final_.query { equal(Document_.idProperty, documentId) }
        .findFirst()?.parent?.targetId
        ?: error("Document with id=$documentId not found")

    i_2.goto_(this).catch_(documentId)
    i_2.catch_(this).protected_(folderId, FolderItem.Type.DOCUMENT, documentId)
}

internal fun BoxStore.deletePage(page: Page) {
    deletePageDependents(page.id)

    val reorderPageBox = i_2.final_(this).final_
    val documentId = page.document.targetId
    // The number is read before removal. Every later page then shifts down by one, so removing
    // page 2 of 4 turns 3 and 4 into 2 and 3.
    val page1 = page.number
    reorderPageBox.remove(page)

    reorderPageBox.query {
        equal(Page_.documentIdProperty, documentId)
        greater(Page_.numberProperty, page1.toLong())
    }.find().apply {
        // No put when no page follows the removed one.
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
): List<ItemInFolder> {
    // Items are grouped by type so each type is loaded in one bulk call. Items whose entity isn't
    // found are dropped. The final sort makes the grouping order irrelevant.
    return items.groupBy { folderItem -> folderItem.type }
        .mapValues { (type, folderItems) ->
            val ids = folderItems.map { obj: FolderItem -> obj.itemId }.toLongArray()
            when (type) {
                FolderItem.Type.DOCUMENT -> i_2.goto_(this).throws_(*ids).associateBy { it.id }
                FolderItem.Type.FOLDER -> i_2.break_(this).throws_(*ids).associateBy { it.id }
                // An item with type NONE fails the whole sort.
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
