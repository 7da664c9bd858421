/*
 * Click listener that closes the popup it was built with.
 */
package com.brivirel.scanner.camera.tips;

import android.view.View;
import android.widget.PopupWindow;

public final class DismissClickListener implements View.OnClickListener {

    public final PopupWindow popup;
    /**
     * Every branch of onClick, default included, only calls dismiss, so any value, listed or not,
     * gives the same result; the field merely labels the listener.
     */
    public final int buttonId;

    public DismissClickListener(PopupWindow popupWindow, int buttonId) {
        this.buttonId = buttonId;
        this.popup = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.buttonId) {
            case 0:
                this.popup.dismiss();
                return;
            case 1:
                this.popup.dismiss();
                return;
            case 2:
                this.popup.dismiss();
                return;
            case 3:
                this.popup.dismiss();
                return;
            case 4:
                this.popup.dismiss();
                return;
            default:
                this.popup.dismiss();
                return;
        }
    }
}
