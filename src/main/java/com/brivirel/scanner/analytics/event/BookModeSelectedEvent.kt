/*
 * Scanner event for choosing book mode, with one "Source" entry that holds the display text of its
 * only source.
 */
package com.brivirel.scanner.analytics.event

import com.brivirel.ktandroid.singleEntryMapOf

class BookModeSelectedEvent(
    source: Source,
) : BaseScannerEvent(
    "Book Mode Selected",
    singleEntryMapOf("Source", source.value),
) {

    enum class Source(val value: String) {
        ModePanel("Mode Panel");

        override fun toString(): String {
            return value
        }
    }
}
