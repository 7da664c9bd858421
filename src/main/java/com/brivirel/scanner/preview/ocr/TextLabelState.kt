/*
 * Lists the two states a text label can take, expanded and collapsed.
 */
package com.brivirel.scanner.preview.ocr

enum class TextLabelState {
    EXPANDED,
    COLLAPSED
}
