package com.brivirel.scanner.documents.db

import com.brivirel.scanner.documents.DispatcherPools
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.db.entities.highlight.Highlight
import com.brivirel.scanner.documents.db.entities.highlight.HighlightPathAction
import com.brivirel.scanner.documents.db.entities.highlight.HighlightPathAction_
import com.brivirel.scanner.documents.db.entities.highlight.Highlight_
import com.brivirel.scanner.documents.entities.highlight.HighlightData
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder
import kotlin.jvm.internal.i_2
import kotlinx.coroutines.withContext

class HighlightRepository(
    private val database: BoxStoreWrapper,
) {

    private val boxStore = database.store

    suspend fun createOrUpdatePageHighlight(
        pageId: Long,
        highlightData: HighlightData,
    ) {
        // Runs on the shared single-thread dispatcher, as the other reads and writes here do. A
        // page id with no stored page does nothing.
        withContext(DispatcherPools.singleThreadDispatcher) {
            boxStore.boxFor<Page>().get(pageId)?.let { page ->
                replacePageHighlight(page, highlightData)
            }
        }
    }

    suspend fun dropHighlight(highlightId: String) {
        // Path actions and their highlight are removed in one transaction, so neither is left
        // without the other.
        database.callInTransaction {
            val highlightBox = boxStore.boxFor<Highlight>()
            highlightBox.query {
                equal(Highlight_.uidProperty, highlightId, QueryBuilder.StringOrder.CASE_SENSITIVE)
            }.findIds().forEach { id ->
                boxStore.boxFor<HighlightPathAction>().query {
                    equal(HighlightPathAction_.highlightIdProperty, id)
                }.remove()
                // The highlight row goes last, after every path action that refers to its id.
                highlightBox.remove(id)
            }
        }
    }

    /**
     * Looks the highlight up by its case-sensitive uid. A missing highlight, or one with no page,
     * does nothing.
     */
    suspend fun createOrUpdatePageHighlight(
        highlightId: String,
        newHighlight: HighlightData,
    ) {
        withContext(DispatcherPools.singleThreadDispatcher) {
            boxStore.boxFor<Highlight>().query {
                equal(Highlight_.uidProperty, highlightId, QueryBuilder.StringOrder.CASE_SENSITIVE)
            }.findFirst()?.page?.target?.let { page ->
                replacePageHighlight(page, newHighlight)
            }
        }
    }

    suspend fun getHighlight(highlightId: String): Highlight? {
        return withContext(DispatcherPools.singleThreadDispatcher) {
            boxStore.boxFor<Highlight>().query {
                equal(Highlight_.uidProperty, highlightId, QueryBuilder.StringOrder.CASE_SENSITIVE)
            }.findFirst()
        }
    }

    private fun replacePageHighlight(
        page: Page,
        highlightData: HighlightData,
    ): Long {
        val pageId = page.id

        // Remove the path actions of an existing highlight, if any
        val existingHighlightId = i_2.class_(boxStore).final_.query {
            // If several highlights refer to the page, only the first id found has its path
            // actions cleared.
            equal(Highlight_.pageIdProperty, pageId)
        }.findIds().firstOrNull()

        existingHighlightId?.let { highlightId ->
            boxStore.boxFor<HighlightPathAction>().query {
                equal(HighlightPathAction_.highlightIdProperty, highlightId)
            }.remove()
        }

        val createdHighlight = Highlight(highlightData.uid).apply {
            this.page.target = page
        }
        val createdHighlightId = i_2.class_(boxStore).this_(createdHighlight)
        // This only changes the in-memory page. The page is stored at the end, which saves this
        // link.
        page.highlight.targetId = createdHighlightId

        val highlightPathActions = highlightData.pathActions.map { pathAction2 ->
            HighlightPathAction(
                actionType = i_2.do_(pathAction2.pathAction),
                points = i_2.static_(pathAction2.pathAction),
                timestamp = pathAction2.pathAction.timestamp,
                highlightType = pathAction2.highlightType,
                color = pathAction2.color,
                opacity = pathAction2.opacity,
                strokeWidth = pathAction2.strokeWidth,
            ).also {
                // Each action refers to the highlight by the id returned when it was stored above,
                // so that store must come first.
                it.highlight.targetId = createdHighlightId
            }
        }

        // All actions go in one batch put. An empty list stores nothing.
        boxStore.boxFor<HighlightPathAction>().put(highlightPathActions)

        val pageId2 = i_2.final_(boxStore).this_(page)
        // Returns the stored page id. The public callers here discard it.
        return pageId2
    }
}
