/*
 * Sizes library grid rows by view type, reading the type from the fragment's adapter and the span
 * count from the fragment on every call.
 */
package com.brivirel.scanner.library;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final LibraryFragment fragment;

    public GridSpanSizeLookup(LibraryFragment libraryFragment) {
        this.fragment = libraryFragment;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        LibraryFragment libraryFragment = this.fragment;
        int itemViewType = libraryFragment.adapter.getItemViewType(position);
        // Type 1 gets one span. Type 0 gets 2 when the span count is 2. Any other case gets twice
        // the span count, e.g. a count of 3 gives 6.
        if (itemViewType != 1) {
            return (itemViewType != 0 || libraryFragment.getSpanCount() != 2) ? 2 * libraryFragment.getSpanCount() : libraryFragment.getSpanCount();
        }
        return 1;
    }
}
