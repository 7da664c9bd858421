/*
 * Maps a possibly null document list to a snapshot holding shortcuts for the first limit documents
 * and the string id of every document, both in input order.
 */
package com.brivirel.scanner.documents

import androidx.arch.core.util.Function
import com.brivirel.scanner.documents.db.entities.Document
import java.util.LinkedList
import com.brivirel.scanner.documents.entities.DocumentShortcut
import com.brivirel.scanner.documents.entities.DocumentsSnapshot

class ThumbnailMapper(private val limit: Int) : Function<List<Document>?, DocumentsSnapshot> {
    override fun apply(input: List<Document>?): DocumentsSnapshot {
        val docs = ArrayList<DocumentShortcut>()
        val ids = LinkedList<String>()
        // Null input gives an empty snapshot; with limit 2 and five documents, two shortcuts and
        // five ids result.
        input?.forEachIndexed { index, document ->
            val id = document.id.toString()
            if (index < limit) {
                docs.add(DocumentShortcut(id, document.name, document.path))
            }
            ids.add(id)
        }
        return DocumentsSnapshot(docs, ids)
    }
}
