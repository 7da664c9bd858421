/*
 * Writes and reads the single highlight of a page together with its path actions, finding the page
 * by entity id or by its case-sensitive pageId string. Both createOrUpdatePageHighlight overloads
 * run on DocumentDispatchers.singleThreadDispatcher and share replacePageHighlight. dropHighlight
 * runs through database.callInTransaction instead.
 */
package com.brivirel.scanner.documents.db

import com.brivirel.scanner.documents.DocumentDispatchers
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.db.entities.highlight.Highlight
import com.brivirel.scanner.documents.db.entities.highlight.HighlightPathAction
import com.brivirel.scanner.documents.db.entities.highlight.HighlightPathAction_
import com.brivirel.scanner.documents.db.entities.highlight.Highlight_
import com.brivirel.scanner.documents.entities.highlight.HighlightData
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder
import com.brivirel.scanner.documents.db.entities.Page_
import com.brivirel.scanner.documents.db.entities.sign.ActionType
import com.brivirel.scanner.documents.entities.sign.LinePathAction
import com.brivirel.scanner.documents.entities.sign.QuadPathAction
import com.brivirel.scanner.documents.mappers.toHighlight
import kotlinx.coroutines.withContext

class HighlightRepository(
    private val database: BoxStoreWrapper,
) {

    private val boxStore = database.store

    suspend fun createOrUpdatePageHighlight(
        pageId: Long,
        highlightData: HighlightData,
    ) {
        withContext(DocumentDispatchers.singleThreadDispatcher) {
            // A page id with no stored page does nothing.
            boxStore.boxFor<Page>().get(pageId)?.let { page ->
                replacePageHighlight(page, highlightData)
            }
        }
    }

    suspend fun dropHighlight(highlightId: Long) {
        database.callInTransaction {
            val highlightBox = boxStore.boxFor<Highlight>()
            // listOfNotNull turns a missing highlight into an empty loop, so an unknown id is a
            // no-op. Path actions are removed before the highlight row.
            listOfNotNull(highlightBox.get(highlightId)?.id).forEach { id ->
                boxStore.boxFor<HighlightPathAction>().query {
                    equal(HighlightPathAction_.highlightId, id)
                }.remove()
                highlightBox.remove(id)
            }
        }
    }

    /**
     * Looks the page up by its case-sensitive page id. A missing page does nothing.
     */
    suspend fun createOrUpdatePageHighlight(
        pageId: String,
        newHighlight: HighlightData,
    ) {
        withContext(DocumentDispatchers.singleThreadDispatcher) {
            boxStore.boxFor<Page>().query {
                equal(Page_.pageId, pageId, QueryBuilder.StringOrder.CASE_SENSITIVE)
            }.findFirst()?.let { page ->
                replacePageHighlight(page, newHighlight)
            }
        }
    }

    suspend fun getHighlight(pageId: String): HighlightData? {
        return withContext(DocumentDispatchers.singleThreadDispatcher) {
            boxStore.boxFor<Page>().query {
                equal(Page_.pageId, pageId, QueryBuilder.StringOrder.CASE_SENSITIVE)
            }.findFirst()?.highlight?.target?.toHighlight()
        }
    }

    private fun replacePageHighlight(
        page: Page,
        highlightData: HighlightData,
    ): Long {
        val pageId = page.id

        // Remove the path actions of an existing highlight, if any
        val existingHighlightId = boxStore.boxFor<Highlight>().query {
            equal(Highlight_.pageId, pageId)
        }.findIds().firstOrNull()

        existingHighlightId?.let { highlightId ->
            boxStore.boxFor<HighlightPathAction>().query {
                equal(HighlightPathAction_.highlightId, highlightId)
            }.remove()
        }

        // The highlight is put first so its id exists before the path actions and the page link
        // refer to it.
        val createdHighlight = Highlight(highlightData.id).apply {
            this.page.target = page
        }
        val createdHighlightId = boxStore.boxFor<Highlight>().put(createdHighlight)
        page.highlight.targetId = createdHighlightId

        val highlightPathActions = highlightData.highlights.map { action ->
            HighlightPathAction(
                type = action.pathAction.let { if (it is QuadPathAction) ActionType.QUAD else if (it is LinePathAction) ActionType.LINE else ActionType.MOVE },
                points = action.pathAction.let { if (it is QuadPathAction) floatArrayOf(it.offsetX, it.offsetY, it.controlX, it.controlY) else floatArrayOf(it.offsetX, it.offsetY) },
                highlightType = action.highlightType,
                color = action.color,
                opacity = action.opacity,
                strokeWidth = action.strokeWidth,
            ).also {
                it.highlight.targetId = createdHighlightId
            }
        }

        boxStore.boxFor<HighlightPathAction>().put(highlightPathActions)

        // The page is put last so its new highlight link is stored; the returned id is the page's.
        return boxStore.boxFor<Page>().put(page)
    }
}
