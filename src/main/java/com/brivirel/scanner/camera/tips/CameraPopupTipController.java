/*
 * Shows camera hint popups anchored to a view and wires their buttons so each tip can close
 * itself. Callers either invoke showAutoCaptureTip directly or post a TipPostRunnable for the
 * quality and check-angle tips, and both paths go through the inherited showAnchored.
 * positionPopup, an override of the base controller, attaches dismiss handlers to whichever of the
 * two buttons the inflated layout contains.
 */
package com.brivirel.scanner.camera.tips;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.tips.PopupTipType;
import com.brivirel.scanner.tips.PopupTipsController;
import com.google.android.exoplayer2.drm.c0;
import com.pubmatic.sdk.common.network.p_2;

public final class CameraPopupTipController extends PopupTipsController implements org.koin.core.component.a_2 {
    public final kotlin.e_2 bottomOffsetLazy;

    public CameraPopupTipController(kotlin.jvm.functions.a_2 showCallback, kotlin.jvm.functions.a_2 dismissCallback) {
        super(showCallback, dismissCallback);
        this.bottomOffsetLazy = kotlin.g_2.for_(CameraPopupTipController$checkAngleTipBottomOffset$2.do_);
    }

    public final void showAutoCaptureTip(ImageView imageView) {
        PopupTipType type = PopupTipType.Quality;
        // A null anchor shows nothing; the offset callback is tied to this controller by a
        // reference named calcAutoCaptureTipTopOffset.
        if (imageView != null) {
            this.showAnchored(imageView, 48, R.layout.auto_capture_off_tip_layout, new CameraPopupTipController$displayAutoCaptureTip$1$1(1, this, CameraPopupTipController.class, "calcAutoCaptureTipTopOffset", "calcAutoCaptureTipTopOffset(Landroid/view/View;)I", 0));
        }
    }

    @Override // com.brivirel.scanner.tips.PopupTipsController
    public final void positionPopup(View view, PopupWindow popupWindow) {
        // The got-it and close buttons both only dismiss; the codes 0 and 1 given to
        // DismissClickListener make no difference to behaviour.
        View viewFindViewById = view.findViewById(R.id.gotItTextView);
        if (viewFindViewById != null) {
            viewFindViewById.setOnClickListener(new DismissClickListener(popupWindow, 0));
        }
        View viewFindViewById2 = view.findViewById(R.id.closeView);
        if (viewFindViewById2 != null) {
            viewFindViewById2.setOnClickListener(new DismissClickListener(popupWindow, 1));
        }
    }

    @Override
    public final p_2 volatile_() {
        return c0.public_();
    }
}
