/*
 * Handles clicks on the export limit dialog, choosing the behaviour from an integer action set at
 * construction. Action 0 closes the dialog, and action 1 asks the view model for the limited send
 * and then closes it. Every other value starts the premium flow, tagged with the share limit
 * source.
 */
package com.brivirel.scanner.export.singleFile.limit;

import android.view.View;

import com.brivirel.scanner.analytics.event.PremiumSource;

public final class LimitExportDialogClickListener implements View.OnClickListener {
    // Selects which of the dialog's buttons this listener serves
    public final int action;
    public final LimitExportDialogFragment fragment;

    public LimitExportDialogClickListener(LimitExportDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        LimitExportDialogFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                fragment.dismissAllowingStateLoss();
                break;
            }
            case 1: {
                fragment.getViewModel().onLimitedSendClick();
                fragment.dismissAllowingStateLoss();
                break;
            }
            // The dialog stays open on this path, because only actions 0 and 1 dismiss it.
            default: {
                fragment.premiumStartHelper.start(PremiumSource.ShareLimit);
                break;
            }
        }

    }
}
