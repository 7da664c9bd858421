/*
 * Handles clicks on the buttons of a LimitExportDialogFragment, with one instance per button and
 * index choosing the action. Index 0 closes the dialog. Index 1 reports a limited send to the
 * fragment's view model and then closes the dialog. Any other index opens the premium screen
 * through the fragment's premiumHelper with the ShareLimit source and leaves the dialog open.
 */
package com.brivirel.scanner.export.singleFile.limit;

import android.view.View;

import com.brivirel.scanner.getpremium.PremiumSource;

public final class LimitExportClickListener implements View.OnClickListener {
    // Selects which of the dialog's buttons this listener serves.
    public final int index;
    public final LimitExportDialogFragment fragment;

    public LimitExportClickListener(LimitExportDialogFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                LimitExportDialogFragment limitExportDialogFragment = this.fragment;
                int i = LimitExportDialogFragment.defaultIndex;
                // dismissAllowingStateLoss does not throw when the click arrives after the
                // fragment's state was saved.
                limitExportDialogFragment.dismissAllowingStateLoss();
                break;
            case 1:
                LimitExportDialogFragment limitExportDialogFragment2 = this.fragment;
                int i2 = LimitExportDialogFragment.defaultIndex;
                // The view model is told first, while the fragment has not yet been dismissed.
                limitExportDialogFragment2.getViewModel().onLimitedSendClick();
                this.fragment.dismissAllowingStateLoss();
                break;
            default:
                // Every index other than 0 and 1 lands here, for example 2 or -1.
                this.fragment.premiumHelper.showPremium(PremiumSource.ShareLimit);
                break;
        }
    }
}
