package com.brivirel.scanner.reorder

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.reorder.recyclerView.DragAndDropCallback
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** D8: the reorder screen shows a stored document's pages; a page dragged to the end and Save store the new order. */
@RunWith(RobolectricTestRunner::class)
class ReorderSaveTest {

    @Test
    fun draggedPageOrderIsSaved() {
        val repository = GlobalContext.get().get<DocumentRepository>()
        val document = storedDocument("Scan", "a", "b", "c")

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ReorderFragment().apply { arguments = bundleOf("docPath" to document.path.path) }
        activity.supportFragmentManager.beginTransaction().add(fragment, "reorder").commitNow()
        val grid = fragment.binding!!.pagesRecyclerView
        waitFor { (grid.adapter?.itemCount ?: 0) == 3 }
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
