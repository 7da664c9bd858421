package com.brivirel.scanner.export.common;

import android.content.DialogInterface;
import android.view.View;

import com.brivirel.scanner.app.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Shared show listener for two bottom-sheet dialogs. Both actions run the same steps on the sheet.
 */
public final class ShareSheetShowListener implements DialogInterface.OnShowListener {
    public final int action;

    public ShareSheetShowListener(int action) {
        this.action = action;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        View findViewById;
        View findViewById2;
        switch (this.action) {
            case 0:
                // The dialog must be a BottomSheetDialog, or this cast throws.
                BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
                // If the dialog has no design_bottom_sheet view, nothing is changed.
                if ((findViewById = dialog.findViewById(R.id.design_bottom_sheet)) != null) {
                    BottomSheetBehavior.from(findViewById).setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                }
                return;
            default:
                BottomSheetDialog dialog2 = (BottomSheetDialog) dialogInterface;
                if ((findViewById2 = dialog2.findViewById(R.id.design_bottom_sheet)) != null) {
                    BottomSheetBehavior.from(findViewById2).setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                }
                return;
        }
    }
}
