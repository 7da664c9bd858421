/*
 * Scanner event for choosing multi-scan mode. Its single "Source" entry holds display text, so
 * Preview is recorded as "Page Preview" and Document as "Document Edit".
 */
package com.brivirel.scanner.analytics.event

import com.brivirel.ktandroid.singleEntryMapOf

class MultiScanModeSelectedEvent(
    source: Source,
) : BaseScannerEvent(
    "Multi Scan Mode Selected",
    singleEntryMapOf("Source", source.value),
) {

    enum class Source(val value: String) {
        ModePanel("Mode Panel"),
        Preview("Page Preview"),
        Document("Document Edit");

        override fun toString(): String {
            return value
        }
    }
}
