/*
 * Draws a row of tick marks over a standard seek bar, one for each step from 0 to max, spaced
 * evenly across the padded width. The tick drawable is read once from styled attributes at
 * construction. On each onDraw the platform draws the track and thumb first, then drawTicks paints
 * the ticks on top, tinting those at or below progress with the accent color and the rest with
 * white_5.
 */
package com.brivirel.scanner.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import com.brivirel.scanner.ViewStyleables
import com.brivirel.scanner.app.R

class CustomSeekBar(
    context: Context,
    attrs: AttributeSet?
) : AppCompatSeekBar(context, attrs, android.R.attr.seekBarStyle) {

    private val tickDrawable: Drawable?

    init {
        tickDrawable = this.context.obtainStyledAttributes(
            attrs,
            ViewStyleables.CustomSeekBar,
            android.R.attr.seekBarStyle,
            0
        ).run {
            try {
                // Index 0 of the styleable array; an unset attribute gives null, and then no ticks
                // are ever drawn.
                getDrawable(0)
            } finally {
                recycle()
            }
        }
    }

    private fun drawTicks(canvas: Canvas) {
        tickDrawable?.let { drawable ->
            val tickCount = max
            // A max of 0 or 1 draws no ticks.
            if (tickCount <= 1) {
                return
            }

            val w = drawable.intrinsicWidth
            val h = drawable.intrinsicHeight
            // A drawable without an intrinsic size reports -1, which falls back to 2x2 px bounds
            // centered on the origin.
            val halfW = if (w >= 0) w / 2 else 1
            val halfH = if (h >= 0) h / 2 else 1

            drawable.setBounds(-halfW, -halfH, halfW, halfH)
            val extraSpace = width - paddingLeft - paddingRight
            // For example, width 220, padding 10 on each side and max 4 give 200 / 4 = 50 px, so
            // ticks sit at 0, 50, ..., 200: max + 1 ticks in all.
            val spacing = extraSpace.toFloat() / tickCount
            val saveCount = canvas.save()

            // Translate 0-point to the center, tick mark will be left aligned and attached to this mark
            canvas.translate(paddingLeft.toFloat(), (height / 2).toFloat())

            for (i in 0..tickCount) {
                if (i <= progress) {
                    drawable.setTint(ContextCompat.getColor(context, R.color.accent))
                } else {
                    drawable.setTint(ContextCompat.getColor(context, R.color.white_5))
                }

                // No tick is drawn at the current progress value.
                if (i != progress) {
                    drawable.draw(canvas)
                }
                canvas.translate(spacing, 0f)
            }
            // Restore canvas position
            canvas.restoreToCount(saveCount)
        }
    }

    @Synchronized
    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        drawTicks(c)
    }
}
