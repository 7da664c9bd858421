/*
 * Adds horizontal spacing around RecyclerView items: each neighbouring pair gets half the space on
 * either side, while the first and last items get the start and end padding on their outer edge.
 * Top and bottom offsets are left untouched.
 */
package com.brivirel.scanner.basescanner.recycler.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int startPadding;
    public final int endPadding;

    public final int halfSpace;

    /** Where an item stands in the row. */
    enum PositionType { FIRST, MIDDLE, LAST }

    public HorizontalSpaceItemDecoration(int startPadding, int space, int endPadding) {
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        // Integer division drops an odd remainder: a space of 9 gives 4 per side, so neighbours
        // sit 8 apart.
        this.halfSpace = space / 2;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        PositionType positionType;

        final int position = parent.getChildAdapterPosition(view);
        final int adapterSize;

        final RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            adapterSize = adapter.getItemCount();
        } else {
            // With no adapter the last index is -1, so no real position counts as last.
            adapterSize = 0;
        }

        // First is checked before last, so a single item gets startPadding on the left and half
        // the space on the right, never endPadding.
        if (position == 0) {
            positionType = PositionType.FIRST;
        } else if (position == adapterSize - 1) {
            positionType = PositionType.LAST;
        } else {
            positionType = PositionType.MIDDLE;
        }

        final int half = halfSpace;
        switch (positionType) {
            case FIRST:
                outRect.left = startPadding;
                outRect.right = half;
                break;
            case MIDDLE:
                outRect.left = half;
                outRect.right = half;
                break;
            case LAST:
                outRect.left = half;
                outRect.right = endPadding;
                break;

        }
    }

}
