/*
 * Applies the sort order picked in the library options fragment, then dismisses that fragment.
 */
package com.brivirel.scanner.library.dialog.libraryOptions;

import android.view.View;

import com.brivirel.scanner.documents.libSort.LibrarySortOrder;
import com.brivirel.scanner.library.LibraryViewModel;

public final class SortOrderClickListener implements View.OnClickListener {

    public final int variant;
    public final LibraryOptionsFragment fragment;

    public SortOrderClickListener(LibraryOptionsFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Variant 0 selects LastModifiedDate and any other variant selects AzName, so this
        // listener can only produce those two orders.
        switch (variant) {
            case 0: {
                // The fragment's view model must be both a SortOrderListener and a
                // LibraryViewModel, or these casts throw ClassCastException.
                SortOrderListener listener = (SortOrderListener) fragment.getLibraryViewModel();
                ((LibraryViewModel) listener).updateSortOrder(LibrarySortOrder.LastModifiedDate);
                fragment.dismiss();
                return;
            }
            default: {
                SortOrderListener listener = (SortOrderListener) fragment.getLibraryViewModel();
                ((LibraryViewModel) listener).updateSortOrder(LibrarySortOrder.AzName);
                fragment.dismiss();
                return;
            }
        }
    }
}
