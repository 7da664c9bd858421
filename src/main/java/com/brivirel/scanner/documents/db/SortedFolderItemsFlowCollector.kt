/*
 * Wraps a downstream collector so that each list of folder entries is passed through
 * boxStore.sortFolderItems with the fixed sortOrder and emitted on as a list of BaseEntity.
 */
package com.brivirel.scanner.documents.db

import com.brivirel.scanner.documents.db.entities.FolderItem
import com.brivirel.scanner.documents.db.entities.BaseEntity
import com.brivirel.scanner.documents.libSort.LibrarySortOrder
import io.objectbox.BoxStore
import kotlinx.coroutines.flow.FlowCollector

class SortedFolderItemsFlowCollector(
    val downstream: FlowCollector<List<BaseEntity>>,
    val boxStore: BoxStore,
    val sortOrder: LibrarySortOrder
): FlowCollector<List<FolderItem>> {
    /**
     * Emits exactly once for each upstream value, suspending until the downstream collector
     * accepts it.
     */
    override suspend fun emit(value: List<FolderItem>) {
        val sorted = boxStore.sortFolderItems(value, sortOrder)
        downstream.emit(sorted)
    }
}
