/*
 * A Runnable that shows one of two tips, anchored to a view, through the given
 * CameraPopupTipController, so the display can be posted to run later. Each branch passes the
 * anchor, the value 80, a tip layout and a callback. That callback forwards a view to the
 * controller's matching bottom-offset method.
 */
package com.brivirel.scanner.camera.tips;

import android.view.View;

import com.brivirel.scanner.app.R;

public final class TipRunnable implements Runnable {

        public final int type;
        public final CameraPopupTipController presenter;
        public final View anchor;

    public TipRunnable(CameraPopupTipController presenter, View anchor, int type) {
            super();
            this.type = type;
            this.presenter = presenter;
            this.anchor = anchor;
        }

        // Type 0 shows the quality tip, any other type the check-angle tip
        @Override
        public final void run() {
            // For example, type 1 and type 5 both take the default branch.
            switch (type) {
        
                case 0: {
                    // The presenter's calcQualityTipBottomOffset gives the bottom offset.
                    presenter.show(
                        anchor, 80, R.layout.quality_tip_layout, view -> presenter.calcQualityTipBottomOffset(view));
                    return;
                }
                default: {
                    // This branch pairs the check-angle layout with calcCheckAngleTipBottomOffset,
                    // never with the quality offset.
                    presenter.show(
                        anchor, 80, R.layout.check_angle_tip_layout, view -> presenter.calcCheckAngleTipBottomOffset(view));
                    return;
                }
            }
        }


}
