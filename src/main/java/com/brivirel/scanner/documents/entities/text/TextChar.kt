package com.brivirel.scanner.documents.entities.text

import android.graphics.Rect

/**
 * One recognised element of a text line: its box on the page image and its text.
 */
data class TextChar(@JvmField val charBox: Rect, @JvmField val value: String) {
    val boundingBox: Rect
        get() = charBox
}
