/*
 * Wraps the TextRecognizer passed to it and exposes it as viewModel.
 */
package com.brivirel.scanner.ocr;

public final class OcrController {

    public final TextRecognizer viewModel;

    public OcrController(TextRecognizer textRecognizer) {
        this.viewModel = textRecognizer;
    }
}
