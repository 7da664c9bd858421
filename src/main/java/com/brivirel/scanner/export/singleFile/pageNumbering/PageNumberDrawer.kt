/*
 * Draws a page number onto a page canvas by reusing the host's view. It sets the number as the
 * view's text, sizes the view to wrap it, places it in the canvas with the fixed position's
 * gravity and margin, and draws it there, returning the area it covered in canvas coordinates.
 */
package com.brivirel.scanner.export.singleFile.pageNumbering

import android.graphics.Canvas
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.brivirel.scanner.documents.utils.measureAndLayout
import com.brivirel.scanner.export.singleFile.pageNumbering.position.FixedPageNumberPosition
import com.brivirel.scanner.export.singleFile.pageNumbering.position.PageNumberPosition

class PageNumberDrawer(val host: PageNumberView, position: FixedPageNumberPosition) :
    PageCanvasDrawingOperation {

    /**
     * Exposed as PageNumberPosition, but drawPageNumber casts it back. The cast always holds
     * because this is only ever built from FixedPageNumberPosition.
     */
    val position: PageNumberPosition = position

    override fun drawPageNumber(pageNumber: Int, canvas: Canvas): Rect {
        val nextText = pageNumber.toString()
        // The view is re-measured only when its text changes, so drawing the same number again
        // reuses the previous measurement.
        val value = host.view.apply {
            if (text != nextText) {
                text = nextText
                measureAndLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED)
            }
        }
        val containerWidth = canvas.width
        val containerHeight = canvas.height
        val width = value.measuredWidth
        val height = value.measuredHeight

        val gravityPosition = position as FixedPageNumberPosition
        val rect = Rect()
        val container = Rect(0, 0, containerWidth, containerHeight)
        // Gravity.apply fits the measured size into the whole canvas; the margin is passed as both
        // the x and y adjustment, so the number is offset by the same amount on both axes.
        Gravity.apply(
            gravityPosition.gravity.gravityFlag,
            width,
            height,
            container,
            gravityPosition.margin,
            gravityPosition.margin,
            rect
        )
        val x = rect.left.toFloat()
        val y = rect.top.toFloat()

        // Translating back restores the canvas origin for any later drawing on the same canvas.
        canvas.run {
            translate(x, y)
            value.draw(this)
            translate(-x, -y)
        }

        return rect
    }

}
