/*
 * Key listener for a dialog whose true result marks each key as handled, so keys such as back
 * never reach the dialog's default handling.
 */
package app.banner.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DismissKeyListener implements DialogInterface.OnKeyListener {

    // consumes every key event
    @Override
    public final boolean onKey(
            DialogInterface dialog,
            int n,
            KeyEvent keyEvent
    ) {
        int dismiss = BannerFragment.dismissKey;
        return true;
    }
}
