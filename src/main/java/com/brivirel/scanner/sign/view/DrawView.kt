/*
 * Hosts an interactive signature pad. Touches go to a SignView that records path actions, owns the
 * offscreen buffer and paint, and calls back to invalidate this view. Drawing shows the buffer and
 * the in-progress stroke, or a centered hint when nothing is recorded, and reports emptiness
 * changes through onSignDrawnListener. Color and thickness changes update the paint, replay the
 * recorded actions and rebuild the buffer at the measured size, which is 0 by 0 before
 * measurement.
 */
package com.brivirel.scanner.sign.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.sign.PathAction
import com.brivirel.scanner.documents.entities.sign.SignColor
import com.brivirel.scanner.sign.view.paint.SignColorPalette
import java.util.LinkedList

class DrawView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {

    /**
     * Base width that setThickness scales; level 5 reproduces it.
     */
    private val originalSignatureStrokeWidth by lazy {
        resources.getDimension(R.dimen.signature_paint_stroke_width)
    }

    /**
     * Seeded with the same base width; its callback invalidates this view so stroke updates get
     * redrawn.
     */
    val fingerTouchDrawer: SignView = SignView(resources.getDimension(R.dimen.signature_paint_stroke_width)) {
        invalidate()
    }
    var invalidateListener: () -> Unit = {}
    var onSignDrawnListener: ((Boolean) -> Unit)? = null

    private var signDrawn: Boolean = false
        set(value) {
            // Fires only on a real change, so frames with unchanged emptiness repeat no callback.
            if (field != value) {
                onSignDrawnListener?.invoke(value)
            }
            field = value
        }

    /**
     * Erases the signature: drops recorded actions and segments, resets the path, recreates the
     * buffer and draws the now-empty path into it.
     */
    fun redraw() {
        val signView = fingerTouchDrawer

        val currentActions = signView.path.actions

        currentActions.clear()
        signView.path.segments.clear()
        signView.path.reset()
        signView.initBuffer(measuredWidth, measuredHeight)
        signView.notifyChanged()
        signView.canvas?.drawPath(
            signView.path,
            signView.paint
        )
    }

    /**
     * Falls back to Black when no color was chosen; the tint may be null.
     */
    fun getColor() = (fingerTouchDrawer.color ?: SignColor.Black) to fingerTouchDrawer.tint

    fun getPathActions(): LinkedList<PathAction> = fingerTouchDrawer.path.actions

    fun getThickness() = fingerTouchDrawer.strokeWidth

    fun setColor(color: SignColor, tint: Int?) {
        val signView = fingerTouchDrawer

        signView.color = color

        // Palette colors reach the paint only when the color kind changes; SignColor.Color uses
        // the caller's tint instead.
        if (signView.paint.signColor != color && color != SignColor.Color) {
            signView.paint.setColor(SignColorPalette.colorOf(color))
        }
        signView.paint.signColor = color
        signView.tint = if (color == SignColor.Color) tint else SignColorPalette.colorOf(color)
        // A null tint, possible only for SignColor.Color, leaves the paint's previous color in
        // place.
        signView.tint?.let { signView.paint.color = it }

        // The actions are captured before reset and assigned back, then replayed, so existing
        // strokes are rebuilt in the new color.
        val currentActions = signView.path.actions

        val width = measuredWidth
        val height = measuredHeight

        signView.path.reset()
        signView.path.actions = currentActions
        signView.path.replayActions()

        signView.initBuffer(width, height)

        signView.notifyChanged()
        signView.canvas?.drawPath(signView.path, signView.paint)
    }

    private val hintPaint = Paint().apply {
        isAntiAlias = true
        color = ResourcesCompat.getColor(resources, com.brivirel.scanner.app.R.color.light_gray, null)
        textAlign = Paint.Align.CENTER
        textSize = 14f * Resources.getSystem().displayMetrics.scaledDensity //sp
    }
    private val hintText = context.getString(com.brivirel.scanner.app.R.string.sign_view_hint)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val signView = fingerTouchDrawer
        signView.drawCachedBitmap(canvas)
        signView.drawCurrentPath(canvas)

        val empty = signView.path.actions.isEmpty()
        signDrawn = !empty

        if (empty) {
            // Centers the text vertically, since ascent is negative: on a 400 px canvas with
            // ascent -13 and descent 3, the baseline is 200 + 5 = 205.
            canvas.drawText(
                hintText,
                canvas.width / 2f,
                canvas.height / 2 - (hintPaint.descent() + hintPaint.ascent()) / 2,
                hintPaint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        fingerTouchDrawer.initBuffer(w, h)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        fingerTouchDrawer.onTouchEvent(event, x, y)

        return true
    }

    fun setThickness(level: Int) {
        // Scales by level/5: with a 10 px base, level 3 gives 6 px and level 10 gives 20 px.
        val strokeWidth = originalSignatureStrokeWidth * level / 5

        val signView = fingerTouchDrawer

        signView.strokeWidth = strokeWidth
        signView.paint.strokeWidth = strokeWidth

        // Same replay as setColor, so existing strokes take the new width.
        val currentActions = signView.path.actions

        val width = measuredWidth
        val height = measuredHeight

        signView.path.reset()
        signView.path.actions = currentActions
        signView.path.replayActions()

        signView.initBuffer(width, height)

        signView.notifyChanged()
        signView.canvas?.drawPath(signView.path, signView.paint)
    }

    // Intentionally does nothing
    fun setActiveDrawView(value: Boolean) {
    }
}
