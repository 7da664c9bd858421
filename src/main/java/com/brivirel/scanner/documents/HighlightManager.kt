/*
 * Saves a page's highlight data through HighlightRepository, then passes the same page id to
 * DocumentRepository.updateLastModified.
 */
package com.brivirel.scanner.documents

import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.HighlightRepository
import com.brivirel.scanner.documents.entities.highlight.HighlightData
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class HighlightManager: KoinComponent {
    val pageHighlights = get<HighlightRepository>()
    private val repository = get<DocumentRepository>()

    suspend fun createOrUpdatePageHighlight(pageId: String, highlightData: HighlightData) {
        pageHighlights.createOrUpdatePageHighlight(pageId, highlightData)
        // This runs only after the highlight save returns, so if the save throws, lastModified is
        // not updated.
        repository.updateLastModified(pageId)
    }
}
