/*
 * Handles the two choices in the OCR page-count dialog. Kind 0 selects recognizing only the
 * current page, any other kind selects all pages, and both close the dialog.
 */
package com.brivirel.scanner.ocr.dialog;

import android.view.View;

import com.brivirel.scanner.ocr.RecognizeMode;

public final class OcrCountClickListener implements View.OnClickListener {

    public final int kind;
    public final OcrCountPageDialogFragment dialog;

    public OcrCountClickListener(OcrCountPageDialogFragment ocrCountPageDialogFragment, int n) {
        this.kind = n;
        this.dialog = ocrCountPageDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int n = this.kind;
        OcrCountPageDialogFragment ocrCountPageDialogFragment = this.dialog;
        switch (n) {
            case 0: {
                // The mode is stored before dismissing, so code that reacts to the dismissal can
                // read the chosen mode.
                ocrCountPageDialogFragment.recognizeMode = RecognizeMode.ONLY_THIS_PAGE;
                ocrCountPageDialogFragment.dismissAllowingStateLoss();
                return;
            }
            default: {
                ocrCountPageDialogFragment.recognizeMode = RecognizeMode.ALL_PAGES;
                ocrCountPageDialogFragment.dismissAllowingStateLoss();
                return;
            }
        }
    }
}
