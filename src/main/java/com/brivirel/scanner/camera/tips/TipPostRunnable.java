/*
 * Runnable that shows one of two camera tips on the given controller when it runs, so showing can
 * be deferred by posting it; the anchor and controller are held until then.
 */
package com.brivirel.scanner.camera.tips;

import android.view.View;

import com.brivirel.scanner.app.R;

public final class TipPostRunnable implements Runnable {

    public final CameraPopupTipController controller;

    public final View anchor;
    /**
     * 0 shows the quality tip; any other value shows the check-angle tip.
     */
    public final int tipKind;

    public TipPostRunnable(CameraPopupTipController cameraPopupTipController, View view, int i) {
        this.tipKind = i;
        this.controller = cameraPopupTipController;
        this.anchor = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.tipKind) {
            case 0:
                final CameraPopupTipController cameraPopupTipController = this.controller;
                View view = this.anchor;
                // Each branch passes its own layout and an offset callback bound to the controller
                // by a reference named after the matching calc method, so a new tip kind needs a
                // new case with both.
                cameraPopupTipController.showAnchored(view, 80, R.layout.quality_tip_layout, new CameraPopupTipController$displayQualityTipPost$1$1(1, cameraPopupTipController, CameraPopupTipController.class, "calcQualityTipBottomOffset", "calcQualityTipBottomOffset(Landroid/view/View;)I", 0));
                return;
            default:
                final CameraPopupTipController cameraPopupTipController2 = this.controller;
                View view2 = this.anchor;
                cameraPopupTipController2.showAnchored(view2, 80, R.layout.check_angle_tip_layout, new CameraPopupTipController$displayCheckAngleTipPost$1$1(1, cameraPopupTipController2, CameraPopupTipController.class, "calcCheckAngleTipBottomOffset", "calcCheckAngleTipBottomOffset(Landroid/view/View;)I", 0));
                return;
        }
    }
}
