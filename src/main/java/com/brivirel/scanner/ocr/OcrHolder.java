/*
 * Keeps one OcrRecognizer reference in a final field set at construction.
 */
package com.brivirel.scanner.ocr;

import com.brivirel.scanner.preview.ocr.recognizing.OcrRecognizer;

public final class OcrHolder {
    public final OcrRecognizer viewModel;

    public OcrHolder(final OcrRecognizer viewModel) {
        this.viewModel = viewModel;
    }
}
