/*
 * An OnShowListener that finds the bottom sheet view in a shown dialog and passes 3 to its
 * BottomSheetBehavior through abstract_; both switch branches run these same steps, so position
 * changes nothing.
 */
package com.brivirel.scanner.export.common;

import android.content.DialogInterface;
import android.view.View;

import com.brivirel.scanner.app.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetExpander implements DialogInterface.OnShowListener {
    public final int position;

    public BottomSheetExpander(int i) {
        this.position = i;
    }

    // Expands the dialog's bottom sheet once it is shown.
    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.position) {
            case 0:
                {
                    // The cast means the listener must only be attached to a BottomSheetDialog;
                    // any other dialog throws ClassCastException here.
                    View view = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                    // If the dialog holds no view with the design_bottom_sheet id, the show passes
                    // without any change.
                    if (view != null) {
                        BottomSheetBehavior.from(view).abstract_(3);
                    }
                    return;
                }
            default:
                {
                    View view = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                    if (view != null) {
                        BottomSheetBehavior.from(view).abstract_(3);
                    }
                    return;
                }
        }
    }
}
