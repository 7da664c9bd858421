/*
 * Defines the "Document Name Changed" analytics event, carrying where the rename happened as its
 * "Source" parameter.
 */
package com.brivirel.scanner.analytics.event

import com.brivirel.ktandroid.paramsOf

public class DocumentNameChangedEvent(source: Source?) :
    BaseScannerEvent("Document Name Changed", (paramsOf("Source", source))) {

    public enum class Source(private val value: kotlin.String) {
        Library("Library"),
        DocView("Doc View"),
        BusinessCard("Business Card");

        /**
         * Returns the display label, so DocView reads as "Doc View".
         */
        override fun toString(): kotlin.String {
            return value
        }
    }

    companion object
}
