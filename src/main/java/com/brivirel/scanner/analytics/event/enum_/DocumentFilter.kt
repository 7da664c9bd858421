/*
 * Maps each document filter to the label its toString returns, such as BlackWhite to "Black &
 * White".
 */
package com.brivirel.scanner.analytics.event.enum_

enum class DocumentFilter(val value: String) {
    NoFilter("Original"),
    Color("Contrast"),
    BlackWhite("Black & White"),
    Grayscale("Grayscale");

    override fun toString(): String {
        return value
    }
}
