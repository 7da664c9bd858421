/*
 * Handles the intro dialog's buttons. Kind 0 only dismisses the dialog; any other kind dismisses
 * it first and then asks the view model for a book scan. dismissAllowingStateLoss does not throw
 * if the fragment's state was already saved.
 */
package com.brivirel.scanner.camera.multiscan;

import android.view.View;

// Click listener for the intro dialog buttons; kind selects the action.
public final class MultiScanIntroClickListener implements View.OnClickListener {
    public final int kind;
    public final MultiScanIntroDialogFragment target;

    public MultiScanIntroClickListener(MultiScanIntroDialogFragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.target.dismissAllowingStateLoss();
                return;
            default:
                MultiScanIntroDialogFragment fragment = this.target;
                fragment.dismissAllowingStateLoss();
                fragment.getViewModel().onBookScanRequest();
                return;
        }
    }
}
