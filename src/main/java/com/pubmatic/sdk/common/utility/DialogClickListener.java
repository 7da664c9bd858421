/*
 * Click listener for SSL warning dialog buttons. Its behaviour is fixed by the action passed in,
 * not by which button was pressed.
 */
package com.pubmatic.sdk.common.utility;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.pubmatic.sdk.common.browser.BrowserTimeoutHandler;

public final class DialogClickListener
    implements DialogInterface.OnClickListener {

    /**
     * 0 dismisses through the browser handler; any other value proceeds.
     */
    public final int action;
    public final BrowserTimeoutHandler browser;

    public DialogClickListener(BrowserTimeoutHandler browser, int action) {
        this.action = action;
        this.browser = browser;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            case 0:
                browser.dismissSslDialog(dialogInterface);
                break;

            default:
                // any other action accepts the SSL error and continues loading
                dialogInterface.dismiss();
                ((SslErrorHandler) browser.sslErrorHandler).proceed();
                break;
        }
    }

}
