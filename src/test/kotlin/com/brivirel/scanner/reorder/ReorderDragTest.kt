package com.brivirel.scanner.reorder

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.basescanner.recycler.dragAndDrop.DragAndDropItemImpl
import com.brivirel.scanner.documents.PageOrderImageFile
import com.brivirel.scanner.reorder.recyclerView.DragAndDropCallback
import com.brivirel.scanner.reorder.recyclerView.PageViewHolder
import com.brivirel.scanner.reorder.recyclerView.ReorderAdapter
import com.bumptech.glide.Glide
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** D8: dragging a page in the reorder grid moves it in the page order and renumbers the pages in between. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReorderDragTest {

    @Test
    fun draggingFirstPageToLastMovesItAndRenumbers() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pages = MutableList(4) { PageOrderImageFile(it, it.toLong(), File(activity.filesDir, "p$it.jpg")) }
        var interactions = 0
        val adapter = ReorderAdapter(pages, Glide.with(activity), {}, {}, DragAndDropItemImpl())
        val grid = RecyclerView(activity).apply {
            layoutManager = GridLayoutManager(activity, 2)
            this.adapter = adapter
        }
        activity.setContentView(grid)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)

        val callback = DragAndDropCallback { interactions++ }
        ItemTouchHelper(callback).attachToRecyclerView(grid)
        val from = grid.findViewHolderForAdapterPosition(0)!!
        val to = grid.findViewHolderForAdapterPosition(3)!!
        val moved = callback.onMove(grid, from, to)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)

        assertEquals(true, moved)
        assertEquals(1, interactions)
        assertEquals(listOf(1L, 2L, 3L, 0L), pages.map { it.pageId })
        val last = grid.findViewHolderForAdapterPosition(3) as PageViewHolder
        assertEquals("4", last.numberText.text.toString())
    }
}
