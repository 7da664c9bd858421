/*
 * Defines the "Recognize Text Clicked" analytics event, whose Source property is always the "Doc
 * View" label.
 */
package com.brivirel.scanner.analytics.event.ocr

import com.brivirel.ktandroid.mappedTo
import com.brivirel.scanner.analytics.event.BaseScannerEvent

class RecognizeTextClickedEvent : BaseScannerEvent(
    "Recognize Text Clicked",
    "Source" mappedTo Source.DocView.value
) {

    enum class Source(val value: String) {
        DocView("Doc View")
    }

    companion object
}
