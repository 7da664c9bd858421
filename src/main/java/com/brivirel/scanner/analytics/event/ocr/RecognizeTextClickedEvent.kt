package com.brivirel.scanner.analytics.event.ocr

import com.brivirel.ktandroid.mappedTo
import unnamed.AnalyticsEvent

/**
 * Source is always Doc View, and its label string is sent directly.
 */
class RecognizeTextClickedEvent : AnalyticsEvent(
    name = "Recognize Text Clicked",
    attributes = "Source" mappedTo Source.DocView.value
) {

    enum class Source(val value: String) {
        DocView("Doc View")
    }

    companion object
}
