/*
 * Sizes grid cells for the library list. View type 1 takes one span, and type 0 takes
 * getGridSpanCount() spans when that count is 2. Every other case takes twice the count. With a
 * count of 3, type 0 and type 2 both take 6 spans. With a count of 2, type 0 takes 2 and type 2
 * takes 4.
 */
package com.brivirel.scanner.library;

import androidx.recyclerview.widget.GridLayoutManager;

public final class LibraryWideSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final LibraryFragment fragment;

    public LibraryWideSpanLookup(LibraryFragment libraryFragment) {
        this.fragment = libraryFragment;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        LibraryFragment libraryFragment = this.fragment;
        int itemViewType = libraryFragment.libraryAdapter.getItemViewType(position);
        if (itemViewType != 1) {
            if (itemViewType == 0 && libraryFragment.getGridSpanCount() == 2) {
                return libraryFragment.getGridSpanCount();
            }
            return 2 * libraryFragment.getGridSpanCount();
        }
        return 1;
    }
}
