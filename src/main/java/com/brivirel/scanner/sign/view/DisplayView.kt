/*
 * Displays a stored signature path: each draw renders path with its SignPaint, draws nothing while
 * path is null, and assigning path does not redraw by itself.
 */
package com.brivirel.scanner.sign.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.brivirel.scanner.sign.view.paint.SignPaint

class DisplayView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    val paint = SignPaint()
    var path: Path? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path?.let { canvas.drawPath(it, paint) }
    }
}
