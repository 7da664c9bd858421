/*
 * Deletes the database rows tied to pages and documents, renumbers pages after a page is removed,
 * edits key/value lists, and turns folder entries into sorted library items, all on an ObjectBox
 * BoxStore passed into each call. deleteDocument runs deletePageData for every page of the
 * document, and deletePage also calls it. deletePageData in turn calls removeAttachedSignatures
 * and removeTextLines. Throughout, child rows such as path actions and text elements are removed
 * before the rows they reference. The object keeps no state of its own.
 */
package com.brivirel.scanner.documents.db

import com.brivirel.scanner.documents.db.dao.EntityIdsDao
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.db.entities.Document_
import com.brivirel.scanner.documents.db.entities.FolderItem
import com.brivirel.scanner.documents.db.entities.LibraryItem
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.db.entities.Page_
import com.brivirel.scanner.documents.db.entities.Value
import com.brivirel.scanner.documents.db.entities.Value_
import com.brivirel.scanner.documents.db.entities.highlight.Highlight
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
import com.github.ajalt.timberkt.Timber
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.kotlin.boxFor
import io.objectbox.relation.ToMany
import kotlin.jvm.internal.i_2

object DocumentDbHelper {

    /**
     * Highlight ids for the page are collected first, so each highlight's path actions can be
     * removed by highlightId before the highlights themselves are removed by those ids.
     */
    fun deletePageData(store: BoxStore, pageId: Long) {
        removeAttachedSignatures(store, pageId)
        val toRemove = (i_2.final_(store).final_ as Box<Highlight>)
            .query()
            .equal(Highlight_.pageIdProperty, pageId)
            .build()
            .findIds()
            .toList()
        Timber.d { "highlights Ids To Remove $toRemove" }
        // With no highlights the loop does nothing, and the later remove gets an empty list.
        for(id in toRemove){
            store.boxFor<HighlightPathAction>()
                .query()
                .equal(HighlightPathAction_.highlightIdProperty, id)
                .build()
                .remove()
        }
        i_2.final_(store)
            .remove(toRemove)

        removeTextLines(store, pageId)

        // Values go last, matched by pageId; a page with none just runs an empty delete.
        store.boxFor<Value>()
            .query()
            .equal(Value_.pageIdProperty, pageId)
            .build()
            .remove()
    }

    /**
     * Page data is cleared first, while the page ids can still be found by documentId; the second
     * query then deletes the Page rows themselves.
     */
    fun deleteDocument(store: BoxStore, documentId: Long){
        (i_2.throw_(store).final_ as Box<Page>)
            .query()
            .equal(Page_.documentId, documentId)
            .build()
            .findIds()
            .forEach{
                deletePageData(store, it)
            }

        (i_2.throw_(store).final_ as Box<Page>)
            .query()
            .equal(Page_.documentId, documentId)
            .build()
            .remove()

        // The parent folder id is read before removeFromParent runs; if no document matches, error
        // throws IllegalStateException after the pages have already been deleted.
        val parentFolderId = ((i_2.this_(store).final_ as Box<Document>)
            .query()
            .equal(Document_.idProperty, documentId)
            .build()
            .findFirst()
            ?.parent
            ?.targetId
            ?: error("Document with id=$documentId not found"))
        i_2.this_(store)
            .removeFromParent(documentId)
        // Passes the parent id, the DOCUMENT type and the document id to removeItem, so the
        // folder's entry for this document is dropped as well.
        i_2.class_(store)
            .removeItem(parentFolderId, FolderItem.Type.DOCUMENT, documentId)
    }

    fun deletePage(store: BoxStore, page: Page) {
        deletePageData(store, page.id)
        val box = i_2.throw_(store).final_ as Box<Page>
        // documentId and number are copied before box.remove so the follow-up query can find the
        // later pages of the same document.
        val documentId = page.document.targetId
        val pageNumber = page.number
        box.remove(page)
        // Example: in a document with pages 1 to 5, deleting page 3 finds pages 4 and 5 and
        // renumbers them 3 and 4, leaving no gap where page 3 was.
        val toUpdate = box.query().equal(Page_.documentId, documentId)
            .greater(Page_.number, pageNumber.toLong())
            .build()
            .find()
        // The put is skipped when the deleted page had the highest number.
        if(toUpdate.isNotEmpty()){
            toUpdate.forEach {
                it.number--
            }
            box.put(toUpdate)
        }
    }

    /**
     * For each id that EntityIdsDao holds for the page, this finds the TextLine rows with that
     * textBlockId, removes their TextElement rows by textLineId, then removes the TextLine rows,
     * and finally the dao's own id entries.
     */
    fun removeTextLines(store: BoxStore, pageId: Long){
        val linesIdsDao = EntityIdsDao(store, 8)
        val linesIds = linesIdsDao.getIds(pageId)
        for(linesId in linesIds){
            val linesBox = store.boxFor<TextLine>()
            val lines = linesBox.query()
                .equal(TextLine_.textBlockIdProperty, linesId)
                .build()
            val wordsIds = lines.findIds()
            wordsIds.forEach {
                store.boxFor<TextElement>()
                    .query()
                    .equal(TextElement_.textLineIdProperty, it)
                    .build()
                    .remove()
            }
            // wordsIds holds TextLine ids, so this removes the lines only after their elements are
            // gone.
            linesBox.removeByIds(wordsIds.toList())
        }
        linesIdsDao.remove(linesIds.toList())
    }

    /**
     * Same order as the highlight removal in deletePageData: path actions for each signature
     * first, then the signatures by id.
     */
    fun removeAttachedSignatures(store: BoxStore, pageId: Long) {
        val toRemove = store.boxFor<AttachedSignature>()
            .query()
            .equal(AttachedSignature_.pageIdProperty, pageId)
            .build()
            .findIds()
            .toList()
        Timber.d { "attached Sign Ids To Remove $toRemove" }
        for(id in toRemove){
            store.boxFor<AttachedPathAction>()
                .query()
                .equal(AttachedPathAction_.attachedSignatureIdProperty, id)
                .build()
                .remove()
        }
        store.boxFor<AttachedSignature>()
            .removeByIds(toRemove)
    }

    /**
     * Every item with a matching key is updated, so duplicates all get the new value; only when
     * none matches is a new Value appended. Example: with keys a and b, key c adds one entry,
     * while key a changes the existing entry in place.
     */
    fun setValue(values: ToMany<Value>, key: String, value: String) {
        var found = false
        for (item in values) {
            if (item.key == key) {
                item.value = value
                found = true
            }
        }
        if (!found) {
            values.add(Value(key = key, value = value))
        }
    }

    /**
     * Throws IllegalStateException naming the path when findByPath returns null.
     */
    fun getDocument(store: BoxStore, path: Path): Document =
        i_2.this_(store).findByPath(path) ?: error("Document(path='$path') doesn't exist")

    /**
     * Loads the entities behind the folder entries with one getAll per type, then rebuilds the
     * list in input order, keeping only entries whose entity was found, and sorts it with the
     * order's comparator.
     */
    fun groupAndSortFolderItems(store: BoxStore, folderItems: List<FolderItem>, folderSortOrder: LibrarySortOrder): List<LibraryItem> {
        /**1-firstly groups item by their type**/
        val groups = folderItems.groupBy { it.type }

        /**2-maps of groups**/
        val documentsMap = groups.mapValues { (itemType, list) ->
            val ids = LongArray(
                list.size,
                init = {
                    list[it].itemId
                }
            )
            when(itemType){
                FolderItem.Type.DOCUMENT -> {
                    i_2.this_(store)
                        .getAll(*ids)
                        .associateBy { it.id }
                }
                FolderItem.Type.FOLDER ->{
                    i_2.catch_(store)
                        .getAll(*ids)
                        .associateBy { it.id }
                }
                // A single NONE entry makes the whole call fail with IllegalStateException.
                FolderItem.Type.NONE -> error("Document type not set")
            }
        }
        // Types whose lookup found no entities are dropped, so their entries give null below and
        // are skipped.
        val access = documentsMap
            .filterValues {
                it.isNotEmpty()
            }
        val folderItemsWithValues = ArrayList<LibraryItem>()
        for(folderItem in folderItems){
            val group = access[folderItem.type]
            val item = group?.get(folderItem.itemId)
            // Entries that point at ids with no stored entity are left out instead of causing a
            // failure.
            if(item != null) folderItemsWithValues.add(item)
        }
        // sortedWith is stable, so items that are equal under the comparator keep their input
        // order.
        val sorted = folderItemsWithValues.sortedWith(folderSortOrder.comparator)
        return sorted
    }
}
