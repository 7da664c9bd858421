/*
 * Connects a dialog's action callback to the paywall activity, so picking an action calls the
 * activity's onDialogActionClicked.
 */
package com.brivirel.scanner.getpremium.configuration;

import com.brivirel.ktandroid.dialog.ActionClickCallback;
import com.brivirel.ktandroid.dialog.ActionsAlertDialogFragment;

public final class PaywallDialogListener implements ActionClickCallback {
    public final PaywallBaseActivity host;

    public PaywallDialogListener(PaywallBaseActivity listener) {
        this.host = listener;
    }

    @Override
    public final void onActionSelected(ActionsAlertDialogFragment dialog, int action) {
        host.onDialogActionClicked();
    }
}
