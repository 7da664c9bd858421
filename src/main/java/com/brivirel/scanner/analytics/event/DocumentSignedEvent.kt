/*
 * Builds the "Document Signed" analytics event from a property map holding the signature count,
 * the last sign color and the source.
 */
package com.brivirel.scanner.analytics.event

import com.brivirel.scanner.documents.entities.sign.SignColor

class DocumentSignedEvent(
    count: Int,
    color: SignColor,
    source: Source
) : BaseScannerEvent(
    "Document Signed",
    mapOf(
        "Signatures count" to count,
        "Last placed sign color" to color,
        "Source" to source
    )
) {

    /**
     * toString returns the label, so DocEdit converts to "Doc Edit".
     */
    enum class Source(private val value: String) {
        DocEdit("Doc Edit");

        override fun toString(): String {
            return value
        }
    }

    companion object
}
