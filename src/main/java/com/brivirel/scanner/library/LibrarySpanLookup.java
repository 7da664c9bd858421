/*
 * Sizes grid cells for the library list. Items of view type 2, 3 or 4 take getGridSpanCount()
 * spans, and every other type takes one. With a count of 3, a type 3 item takes 3 spans and a type
 * 1 item takes 1.
 */
package com.brivirel.scanner.library;

import androidx.recyclerview.widget.GridLayoutManager;

public final class LibrarySpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final LibraryFragment fragment;

    public LibrarySpanLookup(LibraryFragment libraryFragment) {
        this.fragment = libraryFragment;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        LibraryFragment libraryFragment = this.fragment;
        int itemViewType = libraryFragment.libraryAdapter.getItemViewType(position);
        if (itemViewType != 2 && itemViewType != 3 && itemViewType != 4) {
            return 1;
        }
        return libraryFragment.getGridSpanCount();
    }
}
