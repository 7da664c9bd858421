/*
 * Tells a GridLayoutManager how many columns each adapter position spans, asking the
 * LibraryRecyclerView's current adapter for the item's view type on every call.
 */
package com.brivirel.scanner.screenshot;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.library.LibraryRecyclerView;

public final class ScreenshotSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final LibraryRecyclerView libraryView;

    public ScreenshotSpanSizeLookup(LibraryRecyclerView libraryView) {
        super();
        this.libraryView = libraryView;
    }

    // Items of view type 1 take the whole row of three columns.
    @Override
    public final int getSpanSize(int position) {
        RecyclerView.Adapter adapter = this.libraryView.getAdapter();
        // With no adapter attached the view type is null, so every position falls back to one
        // column.
        Integer viewType = adapter != null ? adapter.getItemViewType(position) : null;
        return viewType != null && viewType == 1 ? 3 : 1;
    }
}
