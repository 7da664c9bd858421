/*
 * Draws a circular countdown button. While running, it draws a track ring, a progress arc driven
 * by the animator's float value, and the current count as centered bold text; otherwise it draws a
 * white circle inside an accent ring. The integer part of the animated value picks the number
 * shown and how the arc is drawn, and the fractional part sets the arc's length. onSizeChanged
 * supplies the arc bounds used in drawing. Nothing here starts the animator or sets running, and
 * stopAnimation cancels the animator and redraws.
 */
package com.brivirel.scanner.basescanner.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.brivirel.consent.ConsentCallback
import com.brivirel.scanner.basescanner.ColorResources
import com.brivirel.scanner.basescanner.DimenResources

class TimerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var animator: ValueAnimator? = null
    /** Runs when the countdown reaches zero. */
    @JvmField
    var timerListener: TimerListener? = null
    @JvmField
    var running: Boolean = false

    val trackPaint = Paint()
    val progressPaint = Paint()

    val idlePaint = Paint()
    val textPaint = Paint()
    val textBaseline: Float

    val arcBounds = RectF()
    val strokeWidth = resources.getDimension(DimenResources.bounds_detector_button_timer_stroke_width)
    val circlePadding = resources.getDimension(DimenResources.bounds_detector_button_timer_active_circle_padding)

    val interpolator = LinearInterpolator()

    init {
        progressPaint.isAntiAlias = true
        progressPaint.color = ContextCompat.getColor(context, ColorResources.accent)
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth
        progressPaint.strokeCap = Paint.Cap.ROUND

        trackPaint.set(progressPaint)
        trackPaint.color = ContextCompat.getColor(context, ColorResources.green_30)

        idlePaint.isAntiAlias = true
        idlePaint.color = ContextCompat.getColor(context, ColorResources.white)

        textPaint.set(idlePaint)
        textPaint.textSize = resources.getDimension(DimenResources.bounds_detector_button_timer_text_size)
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        textPaint.setShadowLayer(resources.getDimension(DimenResources.camera_timer_counter_shadow_radius), 0f, 0f, ContextCompat.getColor(context, ColorResources.black))
        // This is the midpoint of ascent and descent, which is usually negative; for ascent -30
        // and descent 8 it is -11, so subtracting it puts the baseline 11 px below center and
        // centers the text vertically.
        textBaseline = (textPaint.descent() + textPaint.ascent()) / 2
    }

    fun stopAnimation() {
        animator?.cancel()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val halfStrokeWidth = strokeWidth / 2
        // Insetting by half the stroke keeps the stroked arc inside the view; for a 100x100 view
        // with stroke 8, the bounds are 4 to 96.
        arcBounds.set(halfStrokeWidth, halfStrokeWidth, w - halfStrokeWidth, h - halfStrokeWidth)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (running) {
            // Without an animator the value is 0, which shows 1 with a full arc.
            val animatedValue = animator?.let { it.animatedValue as Float } ?: 0f

            val frameInt = animatedValue.toInt()
            // For animatedValue 2.25, frameInt is 2 and fraction is 0.75, so the text shows 3 and
            // the arc spans 270 degrees.
            val fraction = 1f - (animatedValue % 1f)

            drawRingCircle(canvas, trackPaint, 0f)
            // Even frames draw an arc from the top that shrinks as the value rises, and odd frames
            // draw the complementary arc, which grows to full; the ring therefore alternates
            // between emptying and filling.
            if (frameInt % 2 == START_FRAME) {
                canvas.drawArc(arcBounds, 270f, fraction * 360f, false, progressPaint)
            } else {
                canvas.drawArc(arcBounds, (270f + fraction * 360f) % 360, 360f - fraction * 360f, false, progressPaint)
            }

            canvas.drawText((frameInt + 1).toString(), canvas.width / 2f, canvas.height / 2 - textBaseline, textPaint)
        } else {
            drawRingCircle(canvas, idlePaint, circlePadding)
            drawRingCircle(canvas, progressPaint, 0f)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else 0.3f
    }

    fun setTimerListener(action: () -> Unit) {
        timerListener = ConsentCallback(action)
    }

    companion object {

        const val START_FRAME = 0

        /**
         * The radius uses only the width, minus half the stroke and the padding, so the stroke's
         * outer edge sits padding pixels inside the left and right edges.
         */
        fun drawRingCircle(canvas: Canvas, paint: Paint, padding: Float) {
            canvas.drawCircle(canvas.width / 2f, canvas.height / 2f, canvas.width / 2f - paint.strokeWidth / 2f - padding, paint)
        }
    }
}
