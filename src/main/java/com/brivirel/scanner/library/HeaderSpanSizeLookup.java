/*
 * Grid span lookup where view types 2, 3 and 4 stretch across the fragment's full span count and
 * every other type takes a single span.
 */
package com.brivirel.scanner.library;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final LibraryFragment fragment;

    public HeaderSpanSizeLookup(LibraryFragment libraryFragment) {
        this.fragment = libraryFragment;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        LibraryFragment libraryFragment = this.fragment;
        int itemViewType = libraryFragment.adapter.getItemViewType(position);
        // The span count is fetched on each call rather than stored, so it follows the fragment's
        // current value.
        if (itemViewType == 2 || itemViewType == 3 || itemViewType == 4) {
            return libraryFragment.getSpanCount();
        }
        return 1;
    }
}
