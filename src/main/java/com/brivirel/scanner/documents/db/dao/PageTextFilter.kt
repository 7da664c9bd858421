/*
 * Matches page text by descending page, block, line and element, with kind naming the level; a
 * level passes if any child passes the next level, and an element passes when its text contains
 * the query, ignoring case.
 */
package com.brivirel.scanner.documents.db.dao

import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.db.entities.text.TextBlock
import com.brivirel.scanner.documents.db.entities.text.TextElement
import com.brivirel.scanner.documents.db.entities.text.TextLine
import io.objectbox.query.QueryFilter

class PageTextFilter<T>(
    val query: SearchFilter,
    val kind: Int,
) : QueryFilter<T> {
    override fun keep(entity: T): Boolean =
        when (kind) {
            0 -> (entity as Page).textBlocks.hasA(PageTextFilter(query, 1))
            1 -> (entity as TextBlock).lines.hasA(PageTextFilter(query, 2))
            2 -> (entity as TextLine).elements.hasA(PageTextFilter(query, 3))
            else -> (entity as TextElement).text.contains(query.text, true)
        }

}
