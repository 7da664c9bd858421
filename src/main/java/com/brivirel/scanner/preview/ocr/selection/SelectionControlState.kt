/*
 * Records which selection handle a touch is dragging, if any.
 */
package com.brivirel.scanner.preview.ocr.selection

internal enum class SelectionControlState {
    StartDraging,
    EndDraging,
    NothingSelect,
}
