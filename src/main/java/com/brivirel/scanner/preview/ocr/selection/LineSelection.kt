/*
 * Lists the five ways a text line can relate to a selection.
 */
package com.brivirel.scanner.preview.ocr.selection

internal enum class LineSelection {
    Center,
    End,
    Full,
    Start,
    NotSelected,
}
