/*
 * Handles the back key for the page-number placement dialog so that it acts on the bottom sheet
 * first. When the fragment's bottomSheetBehavior has instanceof_ equal to 3, back calls
 * abstract_(5) and the key is consumed. In every other case it returns false, and the dialog
 * handles the key as usual.
 */
package com.brivirel.scanner.export.singleFile.pageNumbering.placement;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class PlacePageNumberKeyListener implements DialogInterface.OnKeyListener {
    public final PlacePageNumberDialogFragment fragment;

    public PlacePageNumberKeyListener(PlacePageNumberDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // 4 is the back key
        if (i == 4) {
            BottomSheetBehavior bottomSheetBehavior = this.fragment.bottomSheetBehavior;
            // A null behavior, or an instanceof_ value other than 3, falls through to return
            // false.
            if (bottomSheetBehavior != null && bottomSheetBehavior.instanceof_ == 3) {
                bottomSheetBehavior.abstract_(5);
                // Returning true stops the dialog from also handling this key.
                return true;
            }
        } else {
            int i2 = PlacePageNumberDialogFragment.defaultIndex;
        }
        return false;
    }
}
