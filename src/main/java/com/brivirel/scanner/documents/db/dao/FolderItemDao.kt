/*
 * Wraps an ObjectBox box of FolderItem records with queries that filter by parent id, id, and
 * type, where type is matched as its enum name without regard to case. insert checks that an item
 * is new and has a parent before storing it. findByIdAndType runs the Query built by
 * queryByIdAndType and returns its first match. observeByParent turns a query subscription into a
 * Flow of a parent's children.
 */
package com.brivirel.scanner.documents.db.dao

import com.brivirel.scanner.documents.db.entities.FolderItem
import com.brivirel.scanner.documents.db.entities.FolderItem_
import io.objectbox.BoxStore
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder.StringOrder
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.BaseDao

internal class FolderItemDao(store: BoxStore) : BaseDao<FolderItem>(store.boxFor(FolderItem::class.java)) {

    fun insert(folderItem: FolderItem): Long {
        // A zero id marks a new object for ObjectBox, which assigns the id on put, so a preset id
        // is rejected with IllegalArgumentException.
        require(folderItem.id == 0L) { "FolderItem id can't be set. Actual = ${folderItem.id}" }

        // A targetId of 0 means the parent relation points at nothing.
        require(folderItem.parent.targetId > 0) { "FolderItem parent id does not set" }
        return box.put(folderItem)
    }

    /**
     * Id is unique, so at most one item matches, and only if its parent and type also match.
     */
    fun refreshItems(parentId: Long, id: Long, type: FolderItem.Type) {
        saveAll(
            box.query()
                .equal(FolderItem_.parentId, parentId)
                .equal(FolderItem_.type, type.name, StringOrder.CASE_INSENSITIVE)
                .equal(FolderItem_.id, id)
                .build()
                .find()
        )
    }

    override fun save(item: FolderItem) {
        box.remove(item)
    }

    override fun saveAll(items: Collection<FolderItem>) = items.forEach { save(it) }

    fun findByIdAndType(id: Long, type: FolderItem.Type): FolderItem? {
        return queryByIdAndType(id, type).findFirst()
    }

    fun findByType(type: FolderItem.Type): List<FolderItem> {
        return box.query()
            .equal(FolderItem_.type, type.name, StringOrder.CASE_INSENSITIVE)
            .build()
            .find()
    }

    fun findByParent(parentId: Long): List<FolderItem> {
        return box.query()
            .equal(FolderItem_.parentId, parentId)
            .build()
            .find()
    }

    /**
     * Only listed ids whose item is a FOLDER are counted, so three ids of which two are folders
     * give 2.
     */
    fun countFoldersByIds(ids: LongArray): Long {
        return box.query()
            .`in`(FolderItem_.id, ids)
            .equal(FolderItem_.type, FolderItem.Type.FOLDER.name, StringOrder.CASE_INSENSITIVE)
            .build()
            .count()
    }

    fun queryByIdAndType(id: Long, type: FolderItem.Type): Query<FolderItem> {
        return box.query()
            .equal(FolderItem_.id, id)
            .equal(FolderItem_.type, type.name, StringOrder.CASE_INSENSITIVE)
            .build()
    }

    /**
     * The subscription sends the current list at once and again after each FolderItem change;
     * awaitClose keeps it open until the collector stops, then cancels it.
     */
    fun observeByParent(parentId: Long): Flow<List<FolderItem>> = callbackFlow {
        val subscription = box.query()
            .equal(FolderItem_.parentId, parentId)
            .build()
            .subscribe()
            .observer {
                trySendBlocking(it)
            }

        awaitClose { subscription.cancel() }
    }
}
