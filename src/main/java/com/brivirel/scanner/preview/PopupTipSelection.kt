/*
 * Reacts to a chosen OCR popup tip by saving a matching preference on the view model and then
 * acting on it.
 */
package com.brivirel.scanner.preview

import com.brivirel.scanner.preview.ocr.TextLabelState
import com.brivirel.scanner.preview.ocr.tips.OCRPopupTipController.OCRTip

private class PopupTipSelection(
    private val fragment: DocumentPreviewFragment,
) : Function1<OCRTip, Unit> {
    override fun invoke(tip: OCRTip) {
        onTipSelected(tip)
    }

    private fun onTipSelected(tip: OCRTip) {
        when (tip) {
            // The long-tap tip saves the auto-OCR preference, then collapses the text label.
            OCRTip.LONG_TAP -> {
                fragment.viewModel.saveAutoOCRPreference()
                fragment.viewModel.switchLabelState(TextLabelState.COLLAPSED)
            }

            // The Latin-character tip saves its preference first, then reruns recognition with
            // false and the current recognitionConfig. Every other tip does nothing.
            OCRTip.LATIN_CHAR -> {
                fragment.viewModel.saveOnlyLatinOCRPreference()
                fragment.viewModel.recognize(false, fragment.viewModel.recognitionConfig)
            }

            else -> {
                // do nothing
            }
        }
    }
}
