/*
 * Returns the adapter position of the laid-out child whose horizontal center is closest to the
 * RecyclerView's center, or -1 when there are no children.
 */
package com.brivirel.scanner.basescanner.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CenterItemFinder {

    /**
     * Find a position of RecyclerView item located in the center of a RecyclerView
     */
    public static final int findCenteredPosition(RecyclerView recyclerView) {
        int centerViewPosition = -1;
        // A width of 1000 gives 500; children centered at 300 and 650 have deltas of 200 and 150,
        // so the second one wins.
        final int centerOfRecycler =
            (recyclerView.getRight() - recyclerView.getLeft()) / 2;
        int diffFromCenter = Integer.MAX_VALUE;
        for (int i = 0, count = recyclerView.getChildCount(); i < count; i++) {
            View child = recyclerView.getChildAt(i);
            final int centerOfViewChild = child.getLeft() +
                (child.getRight() - child.getLeft()) / 2;
            final int delta = Math.abs(centerOfRecycler - centerOfViewChild);
            final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            final int position = holder.getAdapterPosition();
            // Strict less-than keeps the earlier child on a tie.
            if (delta < diffFromCenter) {
                diffFromCenter = delta;
                centerViewPosition = position;
            }
        }
        return centerViewPosition;
    }

}
