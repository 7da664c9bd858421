package com.brivirel.scanner.documents.entities.text

import android.graphics.Rect

/**
 * A recognised text block of a page: its box and its lines (the PDF text layer, the OCR selection).
 */
data class TextBlock2(@JvmField val boundingBox: Rect, @JvmField val lines: List<TextLine2>)
