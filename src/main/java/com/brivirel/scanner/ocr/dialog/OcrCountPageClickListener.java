/*
 * Handles a click on one of the OCR page-count choices. The variant decides whether the fragment's
 * recognizeMode becomes ONLY_THIS_PAGE or ALL_PAGES, and the dialog is then dismissed.
 */
package com.brivirel.scanner.ocr.dialog;

import android.view.View;

import com.brivirel.scanner.ocr.RecognizeMode;

public final class OcrCountPageClickListener implements View.OnClickListener {
    // 0: recognize only the current page, otherwise all pages
    public final int variant;
    public final OcrCountPageDialogFragment fragment;

    public OcrCountPageClickListener(OcrCountPageDialogFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                int thisPageStability = OcrCountPageDialogFragment.STABILITY_PARAMETERS;
                // The mode is stored on the fragment before dismissal starts, and
                // dismissAllowingStateLoss does not throw if the fragment state is already saved.
                this.fragment.recognizeMode = RecognizeMode.ONLY_THIS_PAGE;
                this.fragment.dismissAllowingStateLoss();
                return;
            default:
                int allPagesStability = OcrCountPageDialogFragment.STABILITY_PARAMETERS;
                this.fragment.recognizeMode = RecognizeMode.ALL_PAGES;
                this.fragment.dismissAllowingStateLoss();
                return;
        }
    }
}
