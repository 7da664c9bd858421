package com.brivirel.scanner.export.singleFile.pageNumbering

import android.graphics.Canvas
import android.graphics.Rect

/**
 * Draws on a page's canvas while the PDF is built (the page number); returns the area it covered.
 */
interface PageCanvasDrawingOperation {
    fun drawPageNumber(pageNumber: Int, canvas: Canvas): Rect
}
