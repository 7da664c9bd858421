/*
 * Shows the single- or multi-page scan-mode tip and routes its buttons through
 * ButtonClickListener. The scanMode field, Multi from construction, drives the tip text, the
 * highlighted mode name and the animation, and also gates the inherited show and dismiss
 * callbacks: in Multi mode the show callback runs but the dismiss callback waits for
 * dismissedByUser, which the skip button sets; in any other mode the show callback is withheld and
 * the dismiss callback passes through. Close reports scanMode to onModeSelected, skip calls
 * onSkipped.
 */
package com.brivirel.scanner.camera.tips;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.scanner.app.R;
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode;
import com.brivirel.scanner.tips.PopupTipsController;
import com.google.android.exoplayer2.drm.c0;
import com.pubmatic.sdk.common.network.p_2;

import java.util.Locale;

import kotlin.text.n_2;

public final class ScanModeTipController extends PopupTipsController implements org.koin.core.component.a_2 {

    public final kotlin.jvm.functions.k_2 onModeSelected;

    public final kotlin.jvm.functions.a_2 onSkipped;

    /**
     * Set to true by the skip handler and never reset here, so once set it stays true for this
     * controller.
     */
    public boolean dismissedByUser;

    public DetectPagesTabMode scanMode;

    public ScanModeTipController(kotlin.jvm.functions.a_2 showCallback, kotlin.jvm.functions.a_2 dismissCallback, kotlin.jvm.functions.a_2 onSkipped, kotlin.jvm.functions.k_2 onModeSelected) {
        super(showCallback, dismissCallback);
        this.onModeSelected = onModeSelected;
        this.onSkipped = onSkipped;
        this.scanMode = DetectPagesTabMode.Multi;
    }

    @Override // com.brivirel.scanner.tips.PopupTipsController
    public final void invokeOnDismiss() {
        // Example: Multi mode closed via the close button leaves the flag false, so the parent
        // dismiss handling is skipped; Single mode always passes.
        if (this.dismissedByUser || this.scanMode != DetectPagesTabMode.Multi) {
            super.invokeOnDismiss();
        }
    }

    @Override // com.brivirel.scanner.tips.PopupTipsController
    public final void invokeOnShow() {
        if (this.scanMode == DetectPagesTabMode.Multi) {
            super.invokeOnShow();
        }
    }

    @Override // com.brivirel.scanner.tips.PopupTipsController
    public final void positionPopup(View view, PopupWindow popupWindow) {
        // A non-focusable, non-outside-touchable window keeps taps outside from closing the tip,
        // leaving the close and skip buttons to end it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        View viewFindViewById = view.findViewById(R.id.closeView);
        if (viewFindViewById != null) {
            viewFindViewById.setOnClickListener(new ButtonClickListener(popupWindow, this));
        }
        View viewFindViewById2 = view.findViewById(R.id.skipView);
        if (viewFindViewById2 != null) {
            viewFindViewById2.setOnClickListener(new ButtonClickListener(this, popupWindow));
        }
        TextView textView = (TextView) view.findViewById(R.id.tipDescriptionView);
        if (textView != null) {
            // The mode name is upper-cased with Locale.ROOT to avoid locale-specific case rules,
            // and upperCase below is built the same way so it matches the text inserted into the
            // formatted string.
            String string = this.scanMode == DetectPagesTabMode.Multi ? textView.getContext().getString(R.string.multi_mode_tip, textView.getContext().getString(R.string.scanner_mode_multi).toUpperCase(Locale.ROOT)) : textView.getContext().getString(R.string.single_mode_tip, textView.getContext().getString(R.string.scanner_mode_single).toUpperCase(Locale.ROOT));
            SpannableString spannableString = new SpannableString(string);
            String upperCase = this.scanMode == DetectPagesTabMode.Multi ? textView.getContext().getString(R.string.scanner_mode_multi).toUpperCase(Locale.ROOT) : textView.getContext().getString(R.string.scanner_mode_single).toUpperCase(Locale.ROOT);
            // Highlight the mode name inside the tip text
            int start = n_2.B0(string, upperCase, 0, false, 6);
            // The span covers upperCase.length() characters from start; for a five-letter name
            // found at 10 it colours characters 10 to 14. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.accent)), start, upperCase.length() + start, 33);
            textView.setText(spannableString);
        }
        // Multi mode loads the multi animation and returns early; any other mode loads the single
        // animation.
        if (this.scanMode == DetectPagesTabMode.Multi) {
            LottieAnimationView lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.lottieAnimationView);
            if (lottieAnimationView != null) {
                lottieAnimationView.setAnimation(R.raw.multi);
                return;
            }
            return;
        }
        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) view.findViewById(R.id.lottieAnimationView);
        if (lottieAnimationView2 != null) {
            lottieAnimationView2.setAnimation(R.raw.single);
        }
    }

    public static final void showScanningModeTip(ScanModeTipController scanModeTipController, View view) {
        // Anchors scanning_mode_tip_layout to view, with the offset callback tied by a reference
        // named calcScanningModeTipBottomOffset.
        scanModeTipController.showAnchored(view, 80, R.layout.scanning_mode_tip_layout, new CameraScanModePopupTipController$displayScanningModeTipPost$1$1(1, scanModeTipController, ScanModeTipController.class, "calcScanningModeTipBottomOffset", "calcScanningModeTipBottomOffset(Landroid/view/View;)I", 0));
    }

    @Override
    public final p_2 volatile_() {
        return c0.public_();
    }
}
