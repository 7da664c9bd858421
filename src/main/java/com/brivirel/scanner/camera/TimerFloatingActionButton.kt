/*
 * Draws a countdown ring over a floating action button. While running, the animator's current
 * value drives a sweeping arc and a centred number; otherwise only a thinner idle ring is drawn.
 * The paints are set up once in init, and onSizeChanged computes the inset geometry that onDraw
 * reads.
 */
package com.brivirel.scanner.camera

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.support.design.widget.FloatingActionButton
import android.util.AttributeSet
import android.view.animation.LinearInterpolator

import unnamed.ContextCompat
import unnamed.TimerListener

class TimerFloatingActionButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FloatingActionButton(context, attrs, defStyle) {

  private val ringPaint: Paint = Paint()
  private val arcPaint: Paint = Paint()
  private val textPaint: Paint = Paint()
  private val arcBounds: RectF = RectF()
  /**
   * This is half of descent plus ascent, which is negative since ascent is negative. Subtracting
   * it from the centre y centres the glyphs vertically: ascent -30 and descent 8 give -11, so the
   * baseline is 11 px below the centre.
   */
  private val textBaselineOffset: Float

  private val strokeWidth: Float = resources.getDimension(2131165279)
  private val innerSize = resources.getDimensionPixelSize(2131165278)

  var animator: ValueAnimator? = null
  var interpolator: LinearInterpolator = LinearInterpolator()

  private var running: Boolean = false
  private var offsetX: Int = 0
  private var offsetY: Int = 0
  private var circleRadius: Int = 0
  private var timerListener: TimerListener? = null

  init {
    ringPaint.isAntiAlias = true
    ringPaint.color = ContextCompat.getColor(context, 2131099785)
    ringPaint.style = Paint.Style.STROKE
    ringPaint.strokeWidth = strokeWidth

    arcPaint.set(ringPaint)
    arcPaint.color = ContextCompat.getColor(context, 2131099868)

    textPaint.isAntiAlias = true
    textPaint.color = ContextCompat.getColor(context, 2131099868)
    textPaint.textSize = resources.getDimension(2131165280)
    textPaint.textAlign = Paint.Align.CENTER
    textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

    textBaselineOffset = (textPaint.descent() + textPaint.ascent()) / 2
  }

  override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
    val halfThickness = strokeWidth / 2f
    // These are the margins around the inner square. For example, w=h=168 with innerSize 112 gives
    // 28 each, and the arc bounds are inset by a further half stroke so the stroke stays inside
    // that square.
    offsetX = (w - innerSize) / 2
    offsetY = (h - innerSize) / 2
    circleRadius = Math.min(offsetX, offsetY)
    arcBounds.set(halfThickness + offsetX, halfThickness + offsetY, w - halfThickness - offsetX,
        h - halfThickness - offsetY)
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    alpha = if (enabled) 1f else 0.5f
  }

  fun setTimerListener(listener: TimerListener) {
    timerListener = listener
  }

  fun setTimerListener(listener: () -> Unit) {
    setTimerListener(object : TimerListener {
      override fun onTimerFinished() {
        listener()
      }
    })
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    if (running) {
      // A null animator counts as 0, and animatedValue must be a Float.
      val count = animator?.let { it.animatedValue as Float } ?: 0f
      val number = count.toInt()
      // fraction falls from 1 toward 0 within each whole unit, so a count of 2.25 gives number 2
      // and fraction 0.75.
      val fraction = 1f - count % 1f
      canvas.drawCircle(canvas.width / 2f, canvas.height / 2f, canvas.width / 2f - strokeWidth / 2 - circleRadius, ringPaint)

      // Even units draw an arc clockwise from the top with a sweep of fraction*360, and odd units
      // draw the complement. With fraction 0.75, even sweeps 270 degrees from 270, while odd
      // starts at 180 and sweeps 90. The ring therefore alternates between emptying and filling.
      if (number % 2 == 0) {
        canvas.drawArc(arcBounds, 270f, fraction * 360f, false, arcPaint)
      } else {
        canvas.drawArc(arcBounds, (270f + fraction * 360f) % 360f, 360f - fraction * 360f, false,
          arcPaint)
      }

      // The label shows number+1, so a count of 2.25 displays 3.
      canvas.drawText("${number + 1}", canvas.width / 2f, canvas.height / 2 - textBaselineOffset,
          textPaint)
    } else {
      // The idle ring is one stroke width smaller than the running ring.
      canvas.drawCircle(canvas.width / 2f, canvas.height / 2f, canvas.width / 2f - 1.5f * strokeWidth - circleRadius, ringPaint)
    }
  }
}
