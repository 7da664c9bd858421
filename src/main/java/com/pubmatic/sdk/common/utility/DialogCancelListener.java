/*
 * Passes a cancelled SSL warning dialog to the browser timeout handler, which dismisses it the
 * same way as action 0 of the click listener.
 */
package com.pubmatic.sdk.common.utility;

import android.content.DialogInterface;

import com.pubmatic.sdk.common.browser.BrowserTimeoutHandler;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final BrowserTimeoutHandler browser;

    public DialogCancelListener(BrowserTimeoutHandler browser) {
        this.browser = browser;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        browser.dismissSslDialog(dialogInterface);
    }
}
