/*
 * Lets the user drag pages in any of four directions to reorder them, with swiping disabled
 * because the swipe flags passed to the superclass are 0. When a drag starts, onSelectedChanged
 * highlights the held row and stores its adapter position in selectedPosition. Each onMove step
 * rewrites the adapter's items list and notifies it. When the drag ends, clearView compares that
 * stored start with the final position, reports the difference to analytics and removes the
 * highlight. onReorder runs when a drag starts and on every accepted move.
 */
package com.brivirel.scanner.reorder.recyclerView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.DocumentActionEvent
import com.brivirel.scanner.analytics.event.PageReorderedEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.recycler.dragAndDrop.DragAndDropTarget
import com.brivirel.scanner.basescanner.recycler.dragAndDrop.DragAndDropViewHolder
import timber.log.c_2
import java.util.Collections
import kotlin.math.abs

class PageReorderCallback(
    private val onReorder: () -> Unit
) : ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
    0
) {

    /**
     * Adapter position at drag start; written in onSelectedChanged and read in clearView.
     */
    private var selectedPosition: Int = 0

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Adapters that are not DragAndDropTarget refuse the move. The cast below then also
        // requires the adapter to be a ReorderPagesAdapter.
        val adapter = recyclerView.adapter as? DragAndDropTarget ?: return false
        onReorder.invoke()
        val fromItemPosition = viewHolder.adapterPosition
        val toItemPosition = target.adapterPosition
        val reorderAdapter = adapter as ReorderPagesAdapter
        c_2.do_("onItemMove from $fromItemPosition to $toItemPosition")
        val items = reorderAdapter.items
        val startChangedPosition: Int
        // Move the item one step at a time so the others keep their order
        if (fromItemPosition < toItemPosition) {
            // From 1 to 4 this swaps (1,2), (2,3), (3,4): the dragged item lands at 4 and items
            // 2..4 shift up by one.
            for (i in fromItemPosition until toItemPosition) {
                Collections.swap(items, i, i + 1)
            }
            startChangedPosition = fromItemPosition
        } else {
            // From 4 to 1 this swaps (4,3), (3,2), (2,1), so items 1..3 shift down by one.
            for (i in fromItemPosition downTo toItemPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
            startChangedPosition = toItemPosition
        }
        reorderAdapter.notifyItemMoved(fromItemPosition, toItemPosition)
        // Covers both ends of the move, so 1 to 4 or 4 to 1 rebinds 4 rows starting at 1.
        val changedItemsCount = abs(fromItemPosition - toItemPosition) + 1
        c_2.do_("notifyItemRangeChanged startChangedPosition $startChangedPosition changedItemsCount $changedItemsCount")
        // Only the page numbers of the affected range need to be rebound
        reorderAdapter.notifyItemRangeChanged(startChangedPosition, changedItemsCount, "onlyNumbersUpdate")
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The idle state also arrives here at drag end, with a null view holder; clearView handles
        // that end instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is DragAndDropViewHolder){
            onReorder.invoke()
            (viewHolder as ReorderViewHolder).foregroundView.setBackgroundResource(R.color.dark_gray_30)
            selectedPosition = viewHolder.adapterPosition
        }
    }

    /**
     * Never reached for this callback, since its swipe directions are 0.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)


        if (viewHolder is DragAndDropViewHolder) {
            val baseViewHolder = viewHolder as ReorderViewHolder
            val currentPosition = viewHolder.adapterPosition
            // Start minus end, so a drag from position 2 to 5 reports -3.
            val pagesMoved = selectedPosition - currentPosition

            val event =  DocumentActionEvent(
                eventName = "Page Reordered",
                properties = mapOf(
                    "By Number of Pages" to pagesMoved,
                    "Source" to PageReorderedEvent.Source.ReorderScreen
                )
            )


            AnalyticsManager.tracker.track(event)
            // Colour 0 is transparent, which undoes the highlight set in onSelectedChanged.
            baseViewHolder.foregroundView.setBackgroundColor(0)

        }
    }
}
