/*
 * Draws a text view's layout turned a quarter turn so the text reads vertically, and swaps the
 * measured width and height to match. Vertical gravity of bottom at construction selects bottom-up
 * drawing instead of top-down.
 */
package com.brivirel.scanner.camera

import android.content.Context
import android.graphics.Canvas
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity
import com.google.android.material.textview.MaterialTextView

class VerticalTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {

    var textPaint: TextPaint = paint
    var topDown: Boolean = true

    init {
        // Bottom gravity means the text is drawn bottom-up; the layout itself is then top-aligned.
        if (Gravity.isVertical(gravity) && gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM) {
            gravity = gravity and Gravity.HORIZONTAL_GRAVITY_MASK or Gravity.TOP
            topDown = false;
        }
    }

    override fun onDraw(canvas: Canvas) {
        textPaint.color = currentTextColor
        textPaint.drawableState = drawableState
        canvas.save()

        // Top-down shifts right by the width and rotates 90°, so a text point (x, y) lands at
        // (width - y, x) and the text's top edge lies along the right side; bottom-up maps (x, y)
        // to (y, height - x), putting the top edge on the left.
        if (topDown) {
            canvas.translate(width.toFloat(), 0f)
            canvas.rotate(90f)
        } else {
            canvas.translate(0f, height.toFloat())
            canvas.rotate(-90f)
        }

        // Padding is applied after rotating, so it offsets along the text's own axes.
        canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
        layout.draw(canvas)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The text is rotated, so width and height swap.
        setMeasuredDimension(measuredHeight, measuredWidth)
    }
}
