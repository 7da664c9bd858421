/*
 * Click handler for the scan-mode tip's two buttons, which reports the outcome back through the
 * shared ScanModeTipController after dismissing the popup.
 */
package com.brivirel.scanner.camera.tips;

import android.view.View;
import android.widget.PopupWindow;

// action 0 handles the close button, any other value the skip button
public final class ButtonClickListener implements View.OnClickListener {

    public final ScanModeTipController controller;
    public final int action;

    public final PopupWindow popup;

    /**
     * Popup-first argument order builds the close handler (action 0); the reversed order in the
     * other public constructor builds the skip handler.
     */
    public ButtonClickListener(PopupWindow popupWindow, ScanModeTipController scanModeTipController) {
        this(0, popupWindow, scanModeTipController);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.popup.dismiss();
                this.controller.onModeSelected.invoke(this.controller.scanMode);
                return;
            default:
                // Set before dismissing so that any dismiss handling sees a user dismissal and
                // lets invokeOnDismiss reach the parent even in Multi mode.
                this.controller.dismissedByUser = true;
                this.popup.dismiss();
                this.controller.onSkipped.invoke();
                return;
        }
    }

    public ButtonClickListener(ScanModeTipController scanModeTipController, PopupWindow popupWindow) {
        this(1, popupWindow, scanModeTipController);
    }

    private ButtonClickListener(int i, PopupWindow popupWindow, ScanModeTipController scanModeTipController) {
        this.action = i;
        this.popup = popupWindow;
        this.controller = scanModeTipController;
    }
}
