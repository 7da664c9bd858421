/*
 * Drives drag-to-reorder for a RecyclerView whose adapter is a ReorderAdapter. onMove moves the
 * dragged page within the adapter's shared pages list, reports the move to the adapter and asks it
 * to rebind only the page numbers over the affected range. onSelectedChanged gives the picked-up
 * holder's foreground a gray background and clearView resets it when the drag ends. onInteraction
 * is invoked when a drag starts and on each accepted move.
 */
package com.brivirel.scanner.reorder.recyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.basescanner.recycler.dragAndDrop.DragAndDropSource;
import com.brivirel.scanner.basescanner.recycler.dragAndDrop.DragAndDropTarget;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class DragAndDropCallback extends ItemTouchHelper.SimpleCallback {
    /**
     * Invoked on every non-idle selection change and on every accepted move; the caller decides
     * what it does.
     */
    public final Function0 onInteraction;

    public DragAndDropCallback(Function0 onInteraction) {
        // Drag in all four directions, no swipe.
        super(15, 0);
        this.onInteraction = onInteraction;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Moves are accepted only for adapters marked DragAndDropTarget, and the cast below also
        // requires the adapter to be a ReorderAdapter.
        if (adapter != null && adapter instanceof DragAndDropTarget) {
            this.onInteraction.invoke();

            DragAndDropTarget dragAndDropTarget = (DragAndDropTarget) adapter;
            int fromPosition = from.getAdapterPosition();
            int toPosition = to.getAdapterPosition();
            ReorderAdapter reorderAdapter = (ReorderAdapter) dragAndDropTarget;
            timber.log.Timber.d("onItemMove from " + fromPosition + " to " + toPosition);
            List pages = reorderAdapter.pages;
            // Adjacent swaps move the dragged page one step at a time, so each page in between
            // shifts by one. From 1 to 4 the loop swaps (1,2), (2,3) and (3,4), leaving the page
            // at 4 and the former 2..4 at 1..3. From 4 to 1 it swaps (4,3), (3,2) and (2,1) and
            // stops once i equals 2. Equal positions swap nothing.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; ++i) {
                    Collections.swap(pages, i, i + 1);
                }
            } else if (toPosition + 1 <= fromPosition) {
                int i = fromPosition;
                while (true) {
                    Collections.swap(pages, i, i - 1);
                    if (i == toPosition + 1) break;
                    i--;
                }
            }

            reorderAdapter.notifyItemMoved(fromPosition, toPosition);

            // Every page between the two positions now has a new index, so all of them rebind.
            // From 1 to 4 this gives start 1 and count 4, covering positions 1 to 4. The payload
            // string matches the one ReorderAdapter checks, so only the number labels are redrawn,
            // not the thumbnails.
            int startChangedPosition = Math.min(fromPosition, toPosition);
            int changedItemsCount = Math.abs(fromPosition - toPosition) + 1;
            timber.log.Timber.d("notifyItemRangeChanged startChangedPosition " + startChangedPosition + " changedItemsCount " + changedItemsCount);

            reorderAdapter.notifyItemRangeChanged(startChangedPosition, changedItemsCount, "onlyNumbersUpdate");

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Color 0 is fully transparent, which undoes the highlight set in onSelectedChanged.
        if (viewHolder instanceof DragAndDropSource) {
            ((PageViewHolder) viewHolder).foreground.setBackgroundColor(0);
        }
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 0 is ItemTouchHelper's idle state, so only a real pick-up reaches the highlight below.
        if (actionState != 0) {
            if (viewHolder instanceof DragAndDropSource) {
                this.onInteraction.invoke();

                ((PageViewHolder) viewHolder).foreground.setBackgroundResource(R.color.dark_gray_30);
                viewHolder.getAdapterPosition();
            }

        }
    }
}
