/*
 * Dialog action handler bound to one PremiumSource that passes the source's value to SosKt.show
 * when the positive button is chosen; other buttons do nothing.
 */
package com.brivirel.scanner.limits;

import android.app.Dialog;

import com.brivirel.ktandroid.dialog.ActionClickListener;
import com.brivirel.ktandroid.dialog.ActionsAlertDialogFragment;
import com.brivirel.scanner.analytics.event.PremiumSource;
import com.brivirel.sos.SosKt;

public final class PremiumSourceDialogListener implements ActionClickListener {
    public final PremiumSource source;

    public PremiumSourceDialogListener(PremiumSource source) {
        super();
        this.source = source;
    }

    @Override
    public final void onActionSelected(ActionsAlertDialogFragment alertDialog, int i) {
        // i is a button constant, compared with Dialog.BUTTON_POSITIVE, not a position index.
        if (i == Dialog.BUTTON_POSITIVE) {
            SosKt.show(this.source.getValue());
        }
    }
}
