/*
 * A click listener tied to one PopupWindow and an int type chosen by the caller. The type only
 * picks a branch of the switch in onClick; no value of it changes the outcome.
 */
package com.brivirel.scanner.camera.tips;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements View.OnClickListener {
        /**
         * The value is read only by the switch, so values outside 0 to 4 fall to the default
         * branch.
         */
        public final int type;
        public final PopupWindow popup;

    public PopupDismissListener(PopupWindow popupWindow, int type) {
        this.type = type;
        this.popup = popupWindow;
    }

    // Every type dismisses the popup
    @Override
    public final void onClick(View it) {
            switch (type) {
                case 0: {
                    // The listener keeps the popup reference, so the same instance can be clicked
                    // again after dismissal.
                    popup.dismiss();
                    return;
                }
                case 1: {
                    popup.dismiss();
                    return;
                }
                case 2: {
                    popup.dismiss();
                    return;
                }
                case 3: {
                    popup.dismiss();
                    return;
                }
                case 4: {
                    popup.dismiss();
                    return;
                }
            default: {
                popup.dismiss();
                return;
            }
        }
    }

}
