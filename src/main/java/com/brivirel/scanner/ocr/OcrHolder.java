package com.brivirel.scanner.ocr;

/**
 * Holds the recognizer reference and adds no behaviour around it.
 */
public final class OcrHolder {
    public final OcrRecognizer viewModel;

    public OcrHolder(final OcrRecognizer viewModel) {
        this.viewModel = viewModel;
    }
}
