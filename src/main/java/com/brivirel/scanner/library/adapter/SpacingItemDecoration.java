/*
 * Sets the gaps around each item in the library list. The side and bottom gaps are fixed. The top
 * gap is topSpacing for a short run of rows just after the folders and bottomSpacing for every
 * other row. The folder count is taken again from the adapter's hiddenItems on every call.
 */
package com.brivirel.scanner.library.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.documents.entities.lib.FolderLibrary;

import java.util.ArrayList;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int horizontalSpacing;
    public final int bottomSpacing;
    public final int topSpacing;
    public final int lastSpacingOffset;
    public final boolean includeHeader;

    public SpacingItemDecoration(
            int horizontalSpacing,
            int bottomSpacing,
            int topSpacing,
            int lastSpacingOffset,
            boolean includeHeader) {
        this.horizontalSpacing = horizontalSpacing;
        this.bottomSpacing = bottomSpacing;
        this.topSpacing = topSpacing;
        this.lastSpacingOffset = lastSpacingOffset;
        this.includeHeader = includeHeader;
    }

    @Override
    public final void getItemOffsets(Rect outRect,
                           View view,
                           RecyclerView parent,
                           RecyclerView.State state) {
        outRect.left = outRect.right = horizontalSpacing;
        outRect.bottom = bottomSpacing;
        // The RecyclerView's adapter must be a LibraryAdapter, or this cast throws.
        final ArrayList hiddenItems = ((LibraryAdapter) parent.getAdapter()).hiddenItems;
        int folderCount = 0;
        if (!hiddenItems.isEmpty()) {
            for (Object hiddenItem : hiddenItems) {
                // Count overflow is reported by the library helper
                if (FolderLibrary.class.isInstance(hiddenItem) && ++folderCount < 0) {
                    kotlin.collections.CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        final int itemPosition = parent.getChildAdapterPosition(view);
        // Example: 3 folders with includeHeader true give a threshold of 4, so only position 4
        // gets topSpacing. With includeHeader false and lastSpacingOffset 2, positions 4 and 5 get
        // it.
        final int bottomItemsThreshold = folderCount + (includeHeader ? 1 : lastSpacingOffset);
        // With no folders in hiddenItems, every row uses bottomSpacing as its top gap.
        if (1 <= folderCount && folderCount < itemPosition && itemPosition <= bottomItemsThreshold) {
            outRect.top = topSpacing;
        } else {
            outRect.top = bottomSpacing;
        }
    }
}
