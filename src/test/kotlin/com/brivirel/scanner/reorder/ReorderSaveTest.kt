package com.brivirel.scanner.reorder

import android.view.View
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.preview.openDocumentScreen
import com.brivirel.scanner.reorder.recyclerView.DragAndDropCallback
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** D8: the reorder screen, opened from the document screen's reorder tool, shows the document's pages; a page dragged to the end and Save store the new order. */
@RunWith(RobolectricTestRunner::class)
class ReorderSaveTest {

    @Test
    fun draggedPageOrderIsSaved() {
        val repository = GlobalContext.get().get<DocumentRepository>()
        val document = storedDocument("Scan", "a", "b", "c")
        val screen = openDocumentScreen(document, 3)
        val activity = screen.requireActivity() as NavigatorActivity

        screen.actionsBinding!!.reorderImageView.performClick()
        waitFor { ((activity.currentFragment as? ReorderFragment)?.binding?.pagesRecyclerView?.adapter?.itemCount ?: 0) == 3 }
        val fragment = activity.currentFragment as ReorderFragment
        val grid = fragment.binding!!.pagesRecyclerView
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)

        DragAndDropCallback {}.onMove(grid, grid.findViewHolderForAdapterPosition(0)!!, grid.findViewHolderForAdapterPosition(2)!!)
        fragment.binding!!.reorderPanelBinding.saveView.performClick()
        val stored = { repository.getDocumentPageIds(document.path).orEmpty().sortedBy { it.number }.map { it.pageId } }
        waitFor { stored() == listOf("b", "c", "a") }

        assertEquals(listOf("b", "c", "a"), stored())
    }
}
