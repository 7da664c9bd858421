/*
 * Keeps documents (mode 0) or folders (any other mode) that have a parent and whose name contains
 * the text, ignoring case; a document also passes when any page's text matches through
 * PageTextFilter, which receives this filter to read the same text.
 */
package com.brivirel.scanner.documents.db.dao

import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.db.entities.Folder
import io.objectbox.query.QueryFilter

class SearchFilter(val mode: Int, val text: CharSequence) : QueryFilter<Any> {

    override fun keep(entity: Any): Boolean {
        return when (mode) {
            0 -> {
                val document = entity as Document
                // Target id 0 means no parent is set; such items are always rejected.
                if (document.parent.targetId != 0L) {
                    document.name.contains(text, true) ||
                            document.pages.hasA(PageTextFilter(this, 0))
                } else {
                    false
                }
            }
            else -> {
                val dir = entity as Folder
                dir.parent.targetId != 0L && dir.name.contains(text, true)
            }
        }
    }
}
