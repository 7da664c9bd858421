/*
 * Defines the "Document Highlighted" analytics event with one Source property, whose toString
 * gives the readable label.
 */
package com.brivirel.scanner.analytics.event

import com.brivirel.ktandroid.mappedTo

class DocumentHighlightedEvent(source: Source): BaseScannerEvent(
    "Document Highlighted",
    "Source" mappedTo source
) {
    enum class Source(private val value: String) {
        DocEdit("Doc Edit");

        override fun toString(): String {
            return value
        }
    }

    companion object
}
