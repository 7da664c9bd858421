/*
 * Sets horizontal insets for each item in a row list, based on its position. The first item gets
 * the edge spacing on its left, the last gets the between spacing on its right, and every side
 * between two items gets half the spacing. Adjacent items are therefore separated by twice that
 * half. For example, with edge 16, spacing 8 and between 24 over three items, the offsets are
 * 16/4, 4/4 and 4/24.
 */
package com.brivirel.scanner.export.singleFile.settings.pagesSelection;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalBetweenSpaceItemDecoration extends RecyclerView.ItemDecoration {
    /** Where an item stands in the row. */
    public enum PositionType { FIRST, MIDDLE, LAST }

    public final int edgeSpacing;
    public final int betweenSpacing;
    public final int halfSpacing;

    public HorizontalBetweenSpaceItemDecoration(int edgeSpacing, int spacing, int betweenSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.betweenSpacing = betweenSpacing;
        // Integer division rounds down, so an odd spacing such as 9 gives a half of 4 and a gap of
        // 8 between items.
        this.halfSpacing = spacing / 2;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Position 0 is checked first, so a single item counts as FIRST and gets a half spacing on
        // its right, not the between spacing. With no adapter the count is taken as 0, so a
        // position of -1 is classed as LAST.
        PositionType positionType = childAdapterPosition == 0 ? PositionType.FIRST : childAdapterPosition == (adapter != null ? adapter.getItemCount() : 0) - 1 ? PositionType.LAST : PositionType.MIDDLE;
        switch (positionType) {
            case FIRST:
                rect.left = this.edgeSpacing;
                rect.right = this.halfSpacing;
                return;
            case MIDDLE:
                rect.left = this.halfSpacing;
                rect.right = this.halfSpacing;
                return;
            case LAST:
                rect.left = this.halfSpacing;
                rect.right = this.betweenSpacing;
                return;
            default:
                return;
        }
    }
}
