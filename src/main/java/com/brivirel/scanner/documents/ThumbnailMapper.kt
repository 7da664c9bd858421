package com.brivirel.scanner.documents

import androidx.arch.core.util.Function
import com.brivirel.scanner.documents.db.entities.Document
import java.util.LinkedList
import unnamed.ThumbnailItem
import unnamed.ThumbnailList

/**
 * Thumbnails are capped at limit while ids cover every document. Five documents with limit 3 give
 * 3 thumbnails and 5 ids; a null input gives both empty.
 */
class ThumbnailMapper(private val limit: Int) : Function<List<Document>?, ThumbnailList> {
    override fun apply(input: List<Document>?): ThumbnailList {
        val docs = ArrayList<ThumbnailItem>()
        val ids = LinkedList<String>()
        input?.forEachIndexed { index, document ->
            val id = document.id.toString()
            // A limit of zero or less yields no thumbnails but still collects all ids.
            if (index < limit) {
                docs.add(ThumbnailItem(id, document.name, document.preview()))
            }
            ids.add(id)
        }
        return ThumbnailList(docs, ids)
    }
}
