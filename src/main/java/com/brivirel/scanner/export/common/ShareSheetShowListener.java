/*
 * When a bottom sheet dialog is shown, finds its sheet view by the design_bottom_sheet id and
 * expands it fully, so the sheet opens at full height rather than peeking.
 */
package com.brivirel.scanner.export.common;

import android.content.DialogInterface;
import android.view.View;

import com.brivirel.scanner.app.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ShareSheetShowListener implements DialogInterface.OnShowListener {
    public final int action;

    public ShareSheetShowListener(int action) {
        this.action = action;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        View bottomSheet;
        View defaultBottomSheet;
        switch (this.action) {
            case 0:
                // The dialog must be a BottomSheetDialog or the cast throws; if the sheet view is
                // not found, nothing changes.
                BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
                if ((bottomSheet = dialog.findViewById(R.id.design_bottom_sheet)) != null) {
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                }
                return;
            default:
                // Any action other than 0 takes this branch, which does the same expansion.
                BottomSheetDialog defaultDialog = (BottomSheetDialog) dialogInterface;
                if ((defaultBottomSheet = defaultDialog.findViewById(R.id.design_bottom_sheet)) != null) {
                    BottomSheetBehavior.from(defaultBottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                }
                return;
        }
    }
}
