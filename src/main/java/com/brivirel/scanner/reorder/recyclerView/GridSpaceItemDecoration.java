/*
 * Sets per-item spacing for a grid laid out in two columns. The first two positions form the top
 * row and get firstRowTop above them, the last row gets rowSpacing above and bottomSpacing below,
 * and other rows get rowSpacing above. Even positions form the left column and odd ones the right,
 * with outerSpacing on the outside edge and half the given spacing on the inner edge.
 */
package com.brivirel.scanner.reorder.recyclerView;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int bottomSpacing;
    public final int firstRowTop;
    public final int innerSpacing;
    public final int outerSpacing;
    public final int rowSpacing;

    public GridSpaceItemDecoration(int rowSpacing, int firstRowTop, int bottomSpacing, int outerSpacing, int spacing) {
        this.rowSpacing = rowSpacing;
        this.firstRowTop = firstRowTop;
        this.bottomSpacing = bottomSpacing;
        this.outerSpacing = outerSpacing;
        // Halved because each neighbor adds its own share: a left item's right offset plus a right
        // item's left offset make up the full gap, so spacing 16 gives 8 per side. An odd value
        // loses 1 to integer division.
        this.innerSpacing = spacing / 2;
    }

    /** The row an item sits in. */
    public enum VerticalPositionType { TOP, MIDDLE, BOTTOM }

    /** The column an item sits in. */
    public enum HorizontalPositionType { LEFT, MIDDLE, RIGHT }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int count = adapter != null ? adapter.getItemCount() : 0;
        // First position of the last row when there are two columns: 6 items give 4 (positions 4
        // and 5), and 5 items also give 4 (only position 4 is in that row).
        int bottomLineFirstItemPosition = count - 2 + count % 2;

        // TOP is tested first, so with two or fewer items the single row gets no bottomSpacing.
        VerticalPositionType verticalType = position >= 0 && position < 2
                ? VerticalPositionType.TOP
                : bottomLineFirstItemPosition <= position && position < count
                ? VerticalPositionType.BOTTOM
                : VerticalPositionType.MIDDLE;
        switch (verticalType) {
            case TOP:
                outRect.top = this.firstRowTop;
                break;
            case MIDDLE:
                outRect.top = this.rowSpacing;
                break;
            case BOTTOM:
                outRect.top = this.rowSpacing;
                outRect.bottom = this.bottomSpacing;
                break;
        }

        // The column index assumes two columns. A position of -1 gives -1 here, which falls to
        // MIDDLE with inner spacing on both sides.
        int column = position % 2;

        HorizontalPositionType horizontalType = (column == 0)
                ? HorizontalPositionType.LEFT
                : (column == 1) ? HorizontalPositionType.RIGHT
                : HorizontalPositionType.MIDDLE;

        int outer = this.outerSpacing;
        int inner = this.innerSpacing;
        switch (horizontalType) {
            case LEFT:
                outRect.left = outer;
                outRect.right = inner;
                break;
            case MIDDLE:
                outRect.left = inner;
                outRect.right = inner;
                break;
            case RIGHT:
                outRect.left = inner;
                outRect.right = outer;
                break;
        }
    }
}
