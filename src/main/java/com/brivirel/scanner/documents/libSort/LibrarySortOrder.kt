/*
 * Sort orders for library entries, each holding a comparator that reads the date or name from
 * Document and Folder entities.
 */
package com.brivirel.scanner.documents.libSort

import com.brivirel.scanner.documents.db.entities.BaseEntity
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.db.entities.Folder

enum class LibrarySortOrder(
    internal val comparator: Comparator<BaseEntity>
) {
    /**
     * Newest first; an entity of any other type yields null and sorts last.
     */
    LastModifiedDate(compareByDescending<BaseEntity> {
        when (it) {
            is Document -> it.lastModified
            is Folder -> it.lastModified
            else -> null
        }
    }),
    /**
     * Ascending by name; null keys sort first.
     */
    AzName(compareBy<BaseEntity> {
        when (it) {
            is Document -> it.name
            is Folder -> it.name
            else -> null
        }
    })
}
