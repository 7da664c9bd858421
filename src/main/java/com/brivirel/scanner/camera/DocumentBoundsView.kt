/*
 * Draws an overlay with a filled, outlined four-corner shape for the detected document, optional
 * rule-of-thirds grid lines, and corner labels in debug mode. setBounds snapshots start and end
 * points and runs a 100 ms ValueAnimator. Its update listener interpolates into currentPoints,
 * rebuilds boundsPath and invalidates, and onDraw paints that shared path. A null array hides the
 * shape with no animation. Colors and border width are read from styled attributes only when attrs
 * are given.
 */
package com.brivirel.scanner.camera

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

import com.brivirel.scanner.app.R

class DocumentBoundsView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
  View(context, attrs, defStyleAttr) {

  var debugMode: Boolean = false

  private val strokePaint: Paint = Paint()
  private val fillPaint: Paint = Paint()
  private val boundsPath: Path = Path()
  private val textPaint: Paint = Paint()

  private val targetPoints: FloatArray = FloatArray(8)
  private val startPoints: FloatArray = FloatArray(8)
  private val endPoints: FloatArray = FloatArray(8)
  // Four x,y pairs in the order labelled in debug mode (top-left, top-right, bottom-right,
  // bottom-left), written by the update listener and read by onDraw.
  private val currentPoints: FloatArray = FloatArray(8)

  // Whether a shape is shown; setBounds also uses it to choose where the animation starts.
  private var hasBounds: Boolean = false
  private var animator: ValueAnimator? = null

  private val interpolator: Interpolator = DecelerateInterpolator()

  init {
    strokePaint.isAntiAlias = true
    strokePaint.style = Paint.Style.STROKE

    fillPaint.isAntiAlias = true
    fillPaint.style = Paint.Style.FILL

    textPaint.isAntiAlias = true
    textPaint.color = Color.BLACK
    textPaint.textSize = 40f

    if (attrs != null) {
      val a = context.theme.obtainStyledAttributes(attrs, R.styleable.DocumentBoundsDetectionCameraView, 0, 0)

      try {
        strokePaint.color = a.getColor(
          R.styleable.DocumentBoundsDetectionCameraView_borderColor,
          Color.rgb(50, 50, 255)
        )

        strokePaint.strokeWidth = a.getDimension(
          R.styleable.DocumentBoundsDetectionCameraView_borderWidth,
          16f
        )

        fillPaint.color = a.getColor(
          R.styleable.DocumentBoundsDetectionCameraView_fillColor,
          Color.argb(40, 50, 50, 255)
        )
      } finally {
        a.recycle()
      }
    }
  }

  fun setBounds(bounds: FloatArray?) {
    // Wrong-sized arrays are rejected before any state changes.
    if (bounds != null && bounds.size != 8) {
      throw IllegalArgumentException("Document bounds have to have 4 points (8 values) or be a null")
    }

    bounds?.apply { bounds.arrayCopy(targetPoints) }

    // Stops a running animation so its listener cannot overwrite currentPoints after the new
    // bounds are set.
    animator?.cancel()

    if (bounds == null) {
      hasBounds = false
      invalidate()
      return
    }

    // With nothing shown, start equals end and the shape appears in place. Otherwise it slides
    // from where it is drawn, e.g. a corner moving from x=100 to x=140 is at 120 at progress 0.5.
    bounds.snapshotPoints(hasBounds)
    hasBounds = true

    animator = createAnimator()
    animator?.start()
  }

  // When bounds are already shown, animate from the currently drawn position
  private fun FloatArray.snapshotPoints(isPartialUpdate: Boolean) {
    val src = if (isPartialUpdate) currentPoints else this
    src.arrayCopy(startPoints)
    this.arrayCopy(endPoints)
  }

  private fun createAnimator(): ValueAnimator {
    return ValueAnimator.ofFloat(0f, 1f).apply {
      duration = 100L
      addUpdateListener(updateListener)
      // The qualified name picks the view's interpolator, since inside apply the bare name is the
      // animator's own property.
      interpolator = this@DocumentBoundsView.interpolator
    }
  }

  private val updateListener = ValueAnimator.AnimatorUpdateListener {
    // The animated value runs from 0 to 1, reshaped by the decelerate interpolator.
    startPoints.interpolate(endPoints, (it.animatedValue as Float), currentPoints)

    boundsPath.createPathAraund(currentPoints, boundsPath)

    invalidate()
  }

  private var gridEnabled = false

  /** The camera grid: the view split in thirds. */
  fun setGridEnabled(enabled: Boolean) {
    gridEnabled = enabled
    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    if (gridEnabled) {
      for (i in 1..2) {
        // A 900-pixel-wide view gets vertical lines at x=300 and x=600; the grid shares the
        // border's color and width.
        canvas.drawLine(width * i / 3f, 0f, width * i / 3f, height.toFloat(), strokePaint)
        canvas.drawLine(0f, height * i / 3f, width.toFloat(), height * i / 3f, strokePaint)
      }
    }

    // The grid is drawn even when no shape is shown.
    if (!hasBounds) return

    // Fill goes first so the outline stays on top.
    canvas.drawPath(boundsPath, fillPaint)
    canvas.drawPath(boundsPath, strokePaint)

    if (debugMode) {
      canvas.drawText("1TL", currentPoints[0], currentPoints[1], textPaint)
      canvas.drawText("2TR", currentPoints[2], currentPoints[3], textPaint)
      canvas.drawText("3BR", currentPoints[4], currentPoints[5], textPaint)
      canvas.drawText("4BL", currentPoints[6], currentPoints[7], textPaint)
    }
  }

  companion object {
    private fun Path.createPathAraund(points: FloatArray, out: Path) {
      out.reset()
      // drop(1) skips index 0, so lineTo visits indices 2, 4 and 6, and close() joins the last
      // corner back to the first.
      out.moveTo(points[0], points[1])

      (0 until 8 step 2).drop(1).forEach { i ->
        out.lineTo(points[i], points[i + 1])
      }

      out.close()
    }

    private fun FloatArray.interpolate(endPoints: FloatArray, progress: Float, targetPoints: FloatArray) {
      (indices step 2).forEach { i ->
        targetPoints[i] = this[i] + progress * (endPoints[i] - this[i])
        // Linear blend per coordinate: start 10, end 30, progress 0.25 gives 15.
        targetPoints[i + 1] = this[i + 1] + progress * (endPoints[i + 1] - this[i + 1])
      }
    }

    private fun FloatArray.arrayCopy(toArray: FloatArray) {
      // Copies the receiver's full length, so the destination must be at least as long; every
      // array here holds 8 values.
      System.arraycopy(this, 0, toArray, 0, size)
    }
  }
}
