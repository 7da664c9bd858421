/*
 * Reacts to a compound button in the document preview. Mode 0 copies the checked state into the
 * view model's ocrEnabled flag. Any other mode acts only when the button is checked: it logs an
 * OCR event, records the current page and asks the view model to check the document size.
 */
package com.brivirel.scanner.preview

import android.widget.CompoundButton
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ocr.OCRSource
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent

class DocumentPreviewCheckedListener(
    val fragment: DocumentPreviewFragment,
    mode: Int
) : CompoundButton.OnCheckedChangeListener {

    val mode: Int

    companion object {
        private const val MODE_OCR = 0
    }

    init {
        this.mode = mode
    }

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (this.mode) {
            MODE_OCR -> {
                fragment.viewModel.ocrEnabled = isChecked
            }
            else -> if (isChecked) {
                AnalyticsManager.tracker.track(OcrAnalyticsEvent(OCRSource.DocView))
                // When the page position is null, pageIndex keeps its previous value; otherwise
                // the position is converted with toInt before it is stored.
                fragment.getCurrentPagePosition()?.toInt()
                    ?.let { fragment.viewModel.pageIndex = it }
                fragment.viewModel.checkDocSize()
            }
        }
    }
}
