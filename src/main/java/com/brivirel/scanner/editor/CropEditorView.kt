/*
 * An ImageView that draws an editable four-corner crop outline over its image and lets the user
 * drag each corner. Corners live in image pixels in pageBounds and in view pixels in viewPoints;
 * computeScale builds the image-to-view matrix and its inverse, which keep the two arrays in step.
 * A drag edits dragPoints, checks corner spacing and convexity, and writes the result back through
 * viewToImageMatrix. While a corner is held, onDraw paints a 2x magnifier around the finger. A
 * drag that ends invalid starts an animator that moves the offending corner back to its last valid
 * spot.
 */
package com.brivirel.scanner.editor

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.brivirel.scanner.R
import unnamed.PointSnapListener

class CropEditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private val frameCornerDrawable = ContextCompat.getDrawable(context, R.drawable.ic_crop_corner)

    /**
     * Index 0..3 of the corner being dragged, or -1 when the touch began away from every handle.
     */
    private var activeCorner: Int = -1
    /**
     * Clamped finger position, non-null only from ACTION_DOWN until ACTION_UP or ACTION_CANCEL;
     * the magnifier is drawn only while it is set.
     */
    private var touchPoint: PointF? = null
    private var moved = false

    /**
     * Picks validPaint or invalidPaint for the fill in onDraw.
     */
    private var isValid = true
    /**
     * View position that the corner at lastValidIndex held just before the drag first became
     * invalid; it is the snap-back target.
     */
    private val lastValidCorner = PointF()
    private var lastValidIndex = -1

    private val interpolator = AccelerateInterpolator()
    private var animator: ValueAnimator? = null

    private var imageWidth = 0
    private var imageHeight = 0
    private var scaledWidth = 0
    private var scaledHeight = 0
    /**
     * Smallest allowed gap between any two corners, 10% of the longer displayed side; a 1080x810
     * display gives 108 px.
     */
    private var minPointDistance = 0f

    private val zoomFactor = 2f
    private val magnifierSize: Int
    private val magnifierRadius: Float
    private val magnifierMargin: Float

    private val magnifierBackgroundPaint = Paint()
    private val borderPaint = Paint()
    /**
     * Offscreen buffer reused every frame to compose the magnifier before it is blitted onto the
     * view canvas.
     */
    private val zoomBitmap: Bitmap
    private val zoomCanvas: Canvas
    private val clipPath: Path
    private val srcRect = Rect()
    private val dstRect = Rect()
    private val bitmapPaint = Paint()
    private val framePaint = Paint()
    private val validPaint = Paint()
    private val invalidPaint = Paint()

    /**
     * Four x,y pairs in image pixel coordinates, in outline order 0→1→2→3; -1 marks an unset
     * value.
     */
    val pageBounds = FloatArray(8) { -1f }
    /**
     * The same corners as pageBounds, mapped into view coordinates by imageMatrix.
     */
    private val viewPoints = FloatArray(8) { -1f }
    /**
     * Working copy of viewPoints edited during a drag before validation.
     */
    private val dragPoints = FloatArray(8) { -1f }
    private val cropPath = Path()

    private val imageBounds = RectF()
    private val imageMatrix = Matrix()
    private val viewToImageMatrix = Matrix()
    private val zoomMatrix = Matrix()
    private val zoomInverseMatrix = Matrix()

    /**
     * Set to true once any corner is dragged; nothing in this class sets it back to false.
     */
    var boundsChanged = false

    init {
        magnifierSize = context.resources.getDimensionPixelSize(R.dimen.magnifier_size)
        magnifierRadius = magnifierSize / 2.0f
        magnifierMargin = context.resources.getDimension(R.dimen.magnifier_margin)

        magnifierBackgroundPaint.apply {
            isAntiAlias = true
            color = Color.GRAY
        }
        borderPaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.colorWhite)
            strokeWidth = context.resources.getDimension(R.dimen.magnifier_border)
        }

        zoomBitmap = Bitmap.createBitmap(magnifierSize, magnifierSize, Bitmap.Config.ARGB_8888)
        zoomCanvas = Canvas(zoomBitmap)
        clipPath = Path()

        bitmapPaint.isFilterBitmap = true
        framePaint.isAntiAlias = true
        framePaint.style = Paint.Style.STROKE
        validPaint.isAntiAlias = true
        invalidPaint.isAntiAlias = true

        // Without attrs the fallbacks below are applied to all four paints.
        run {
            // Attribute values are read by position 0..3 in the CropEditorView styleable: frame
            // color, frame width, valid fill, invalid fill.
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CropEditorView, 0, 0)
            try {
                framePaint.color = typedArray.getColor(0, Color.rgb(50, 50, 255))
                framePaint.strokeWidth = typedArray.getDimension(1, 16f)
                validPaint.color = typedArray.getColor(2, Color.argb(30, 41, 182, 246))
                invalidPaint.color = typedArray.getColor(3, Color.argb(30, 255, 124, 124))
            } finally {
                typedArray.recycle()
            }
        }

        // The circle is inset by half the border stroke so the zoomed bitmap stays inside the
        // border ring drawn later.
        clipPath.addCircle(
            magnifierRadius,
            magnifierRadius,
            magnifierRadius - borderPaint.strokeWidth / 2,
            Path.Direction.CW
        )
    }

    /**
     * Takes the image size and up to eight corner values in image pixels; if fewer are given, the
     * remaining entries keep their old values. It then rebuilds the view mapping and the outline.
     */
    fun setPageData(width: Int, height: Int, bounds: FloatArray) {
        System.arraycopy(bounds, 0, pageBounds, 0, bounds.size)
        imageWidth = width
        imageHeight = height
        computeScale()
        rebuildCropPath()
        invalidate()
    }

    fun rotate(angle: Float) {
        // For 90 the corners turn about (h/2, h/2), which maps (x, y) to (h - y, x) and fits a
        // w-by-h image into h-by-w. For other angles the pivot is (w/2, w/2); for -90 this maps
        // (x, y) to (y, w - x).
        val pivot = if (angle == 90f) imageHeight / 2f else imageWidth / 2f
        val rotationMatrix = Matrix()
        rotationMatrix.postRotate(angle, pivot, pivot)
        rotationMatrix.mapPoints(pageBounds)
        // Width and height are passed swapped because the rotated image has its sides exchanged.
        setPageData(imageHeight, imageWidth, pageBounds)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        computeScale()
        rebuildCropPath()
    }

    /**
     * Fits the drawable inside the padded area, centres it, and derives the image-to-view matrix.
     * Example: view 1080x1920, drawable 2000x1500 gives scale min(0.54, 1.28) = 0.54, display
     * 1080x810, left 0, top 555.
     */
    private fun computeScale() {
        // With no drawable the previous scale and matrices are left unchanged.
        val currentDrawable = drawable ?: return
        val availableWidth = (measuredWidth - paddingLeft - paddingRight).toFloat()
        val availableHeight = (measuredHeight - paddingTop - paddingBottom).toFloat()
        val scale = minOf(availableWidth / currentDrawable.intrinsicWidth, availableHeight / currentDrawable.intrinsicHeight)
        scaledWidth = (currentDrawable.intrinsicWidth * scale).toInt()
        scaledHeight = (currentDrawable.intrinsicHeight * scale).toInt()

        val left = (measuredWidth - scaledWidth) / 2
        val top = (measuredHeight - scaledHeight) / 2
        imageBounds.set(left.toFloat(), top.toFloat(), (measuredWidth - left).toFloat(), (measuredHeight - top).toFloat())

        // Uses imageWidth rather than the drawable's width, so pageBounds can be in a finer
        // resolution than the displayed bitmap; with imageWidth 4000 and scaledWidth 1080, the
        // factor is about 3.7.
        val inverseScale = imageWidth.toFloat() / scaledWidth
        imageMatrix.reset()
        imageMatrix.postScale(1f / inverseScale, 1f / inverseScale)
        imageMatrix.postTranslate(left.toFloat(), top.toFloat())
        // viewPoints is always re-derived from pageBounds, so pageBounds is the stored state that
        // survives remeasuring.
        System.arraycopy(pageBounds, 0, viewPoints, 0, pageBounds.size)
        imageMatrix.mapPoints(viewPoints)
        imageMatrix.invert(viewToImageMatrix)
        minPointDistance = maxOf(scaledWidth, scaledHeight) * 0.1f
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                moved = true
                // Clamping to imageBounds keeps a dragged corner on the displayed image.
                val x = minOf(maxOf(event.x, imageBounds.left), imageBounds.right)
                val y = minOf(maxOf(event.y, imageBounds.top), imageBounds.bottom)
                touchPoint?.set(x, y)
                if (activeCorner != -1) {
                    boundsChanged = true
                    dragPoints[activeCorner * 2] = x
                    dragPoints[activeCorner * 2 + 1] = y
                    val validated = hasDistinctPoints(dragPoints) && isConvexQuad(dragPoints)
                    // Records the anchor only when the drag first turns invalid. viewPoints has
                    // not been overwritten yet, so it still holds the corner's last valid
                    // position.
                    if (!validated && isValid) {
                        lastValidCorner.set(viewPoints[activeCorner * 2], viewPoints[activeCorner * 2 + 1])
                        lastValidIndex = activeCorner
                    }
                    isValid = validated
                    // pageBounds follows the drag even while the shape is invalid, so snap-back
                    // must also rewrite it.
                    System.arraycopy(dragPoints, 0, viewPoints, 0, dragPoints.size)
                    System.arraycopy(viewPoints, 0, pageBounds, 0, viewPoints.size)
                    viewToImageMatrix.mapPoints(pageBounds)
                    rebuildCropPath()
                }
                invalidate()
                true
            }
            MotionEvent.ACTION_DOWN -> {
                // Stops a running snap-back so it does not overwrite the corner the user grabs
                // again.
                animator?.cancel()
                touchPoint = PointF(event.x, event.y)
                activeCorner = findTouchedCorner(event.x, event.y)
                // Each drag starts from the current corners, so changes to other corners are kept.
                System.arraycopy(viewPoints, 0, dragPoints, 0, viewPoints.size)
                invalidate()
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchPoint = null
                // Animate the corner back to its last valid position
                if (!isValid && lastValidIndex != -1) {
                    val x = viewPoints[lastValidIndex * 2]
                    val y = viewPoints[lastValidIndex * 2 + 1]
                    val anchorX = lastValidCorner.x
                    val anchorY = lastValidCorner.y
                    // Runs for 200 ms from the corner's current position to the anchor;
                    // PointUpdateListener moves the corner each frame, and PointSnapListener gets
                    // the same indices and anchor.
                    animator = ValueAnimator.ofFloat(0f, 1f).apply {
                        duration = 200L
                        interpolator = this@CropEditorView.interpolator
                        addUpdateListener(PointUpdateListener(this@CropEditorView, x, anchorX, y, anchorY, lastValidIndex * 2, lastValidIndex * 2 + 1))
                        addListener(PointSnapListener(this@CropEditorView, lastValidIndex * 2, lastValidIndex * 2 + 1, anchorX, anchorY))
                    }
                    animator?.start()
                }
                invalidate()
                true
            }
            else -> super.onTouchEvent(event)
        }
    }

    // Every pair of corners must be at least minPointDistance apart
    private fun hasDistinctPoints(points: FloatArray): Boolean {
        // i stops one short of the last corner and j starts after i, so each unordered pair is
        // tested once: six pairs for four corners.
        for (i in 0 until points.size / 2 - 1) {
            for (j in i + 1 until points.size / 2) {
                val ix = i * 2
                val iy = ix + 1
                val jx = j * 2
                val jy = jx + 1
                val distance = Math.hypot(points[jx].toDouble() - points[ix], points[jy].toDouble() - points[iy])
                if (distance < minPointDistance) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * The outline joins the corners in array order, which is also the order isConvexQuad checks.
     */
    private fun rebuildCropPath() {
        if (drawable == null) {
            cropPath.reset()
            return
        }
        cropPath.reset()
        cropPath.moveTo(viewPoints[0], viewPoints[1])
        cropPath.lineTo(viewPoints[2], viewPoints[3])
        cropPath.lineTo(viewPoints[4], viewPoints[5])
        cropPath.lineTo(viewPoints[6], viewPoints[7])
        cropPath.close()
    }

    /**
     * Hit-tests a square the width of the corner drawable centred on each corner; the first match
     * wins, so where squares overlap the lower index is chosen.
     */
    private fun findTouchedCorner(x: Float, y: Float): Int {
        if (viewPoints[0] == -1f) return -1
        // Integer division, so a 49 px handle gives a half size of 24.
        val halfCornerSize = frameCornerDrawable!!.intrinsicWidth / 2
        for (i in 0 until viewPoints.size / 2) {
            val index = i * 2
            if (Math.abs(viewPoints[index] - x) <= halfCornerSize && Math.abs(viewPoints[index + 1] - y) < halfCornerSize) {
                return i
            }
        }
        return -1
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val fillPaint = if (isValid) validPaint else invalidPaint
        // The translucent fill is drawn first and the frame stroke over it.
        canvas.drawPath(cropPath, fillPaint)
        canvas.drawPath(cropPath, framePaint)
        val currentDrawable = drawable
        if (currentDrawable != null && viewPoints[0] != -1f && frameCornerDrawable != null) {
            for (i in 0 until viewPoints.size / 2) {
                val index = i * 2
                val left = (viewPoints[index] - frameCornerDrawable.intrinsicWidth / 2).toInt()
                val top = (viewPoints[index + 1] - frameCornerDrawable.intrinsicHeight / 2).toInt()
                val right = (viewPoints[index] + frameCornerDrawable.intrinsicWidth / 2).toInt()
                val bottom = (viewPoints[index + 1] + frameCornerDrawable.intrinsicHeight / 2).toInt()
                frameCornerDrawable.setBounds(left, top, right, bottom)
                frameCornerDrawable.draw(canvas)
            }
        }
        // Magnifier showing the image area around the dragged corner
        if (activeCorner != -1 && touchPoint != null && currentDrawable != null) {
            // Clears the reused buffer so the previous frame's magnifier does not show through.
            zoomCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            val borderRadius = (borderPaint.strokeWidth / 2).toInt()
            zoomCanvas.drawCircle(magnifierRadius, magnifierRadius, magnifierRadius - borderRadius, magnifierBackgroundPaint)
            var bitmapDrawable: BitmapDrawable? = null
            // Finds the source bitmap directly or as the first bitmap layer of a
            // TransitionDrawable; any other drawable gets only the grey disc and the border.
            if (currentDrawable is BitmapDrawable) {
                bitmapDrawable = currentDrawable
            } else if (currentDrawable is TransitionDrawable) {
                for (i in 0 until currentDrawable.numberOfLayers) {
                    val layer = currentDrawable.getDrawable(i)
                    if (layer is BitmapDrawable) {
                        bitmapDrawable = layer
                        break
                    }
                }
            }
            if (bitmapDrawable != null) {
                val borderWidth = (borderPaint.strokeWidth / 2).toInt()
                // The same centring offsets as computeScale, here taken from the canvas size.
                val horizontalOffset = (canvas.width - scaledWidth) / 2
                val verticalOffset = (canvas.height - scaledHeight) / 2
                // View pixels per bitmap pixel, based on the bitmap's own width, not imageWidth.
                val scale = scaledWidth.toFloat() / bitmapDrawable.intrinsicWidth
                // The source square has a side of magnifierSize / (2 * scale) bitmap pixels, which
                // is half the magnifier size in view pixels, so the content shows at zoomFactor.
                // Example: size 200 and scale 0.5 give halfSize 100 and a 200 px source.
                val halfSize = (magnifierSize / scale / (zoomFactor * 2)).toInt()
                // Converts the touch point from view pixels to bitmap pixels.
                val centerX = (touchPoint!!.x - horizontalOffset) / scale
                val centerY = (touchPoint!!.y - verticalOffset) / scale
                val left = (centerX - halfSize).toInt()
                val top = (centerY - halfSize).toInt()
                srcRect.set(left, top, left + halfSize * 2, top + halfSize * 2)
                dstRect.set(borderWidth, borderWidth, zoomBitmap.width - borderWidth, zoomBitmap.height - borderWidth)
                val saveCount = zoomCanvas.save()
                zoomCanvas.clipPath(clipPath)
                zoomCanvas.drawBitmap(bitmapDrawable.bitmap, srcRect, dstRect, null)
                // Translating by touch - radius / zoom and then scaling by 2 puts the touch point
                // at the magnifier centre: (t - (t - r/2)) * 2 = r.
                val offsetX = touchPoint!!.x - magnifierRadius / zoomFactor
                val offsetY = touchPoint!!.y - magnifierRadius / zoomFactor
                zoomMatrix.reset()
                zoomMatrix.postTranslate(-offsetX, -offsetY)
                zoomMatrix.postScale(zoomFactor, zoomFactor)
                zoomMatrix.invert(zoomInverseMatrix)
                cropPath.transform(zoomMatrix)
                zoomCanvas.drawPath(cropPath, framePaint)
                // cropPath is changed in place, so the inverse transform has to restore it for the
                // next frame and for hit-independent drawing.
                cropPath.transform(zoomInverseMatrix)
                // Removes the circular clip so the border ring below is drawn whole.
                zoomCanvas.restoreToCount(saveCount)
            }
            zoomCanvas.drawCircle(magnifierRadius, magnifierRadius, magnifierRadius - borderPaint.strokeWidth / 2, borderPaint)
            // The magnifier sits top-left unless the finger is within 2 * magnifierSize of both
            // top and left edges, where it moves top-right. With size 200, a touch at (150, 300)
            // puts it top-right.
            if (touchPoint!!.x > magnifierSize * 2 || touchPoint!!.y > magnifierSize * 2) {
                canvas.drawBitmap(zoomBitmap, magnifierMargin, magnifierMargin, bitmapPaint)
            } else {
                canvas.drawBitmap(zoomBitmap, canvas.width - magnifierSize - magnifierMargin, magnifierMargin, bitmapPaint)
            }
        }
    }

    /**
     * Moves one corner between two view positions as the animation runs, rechecking validity and
     * updating pageBounds and the outline each frame.
     */
    private class PointUpdateListener(
        private val view: CropEditorView,
        private val startX: Float,
        private val endX: Float,
        private val startY: Float,
        private val endY: Float,
        private val xIndex: Int,
        private val yIndex: Int
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            // ofFloat(0f, 1f) makes this value the interpolated progress from 0 to 1.
            val progress = animation.animatedValue as Float
            val x = startX + (endX - startX) * progress
            val y = startY + (endY - startY) * progress
            view.viewPoints[xIndex] = x
            view.viewPoints[yIndex] = y
            view.isValid = isValidQuad(view, view.viewPoints)
            transformPoints(view)
            rebuildPath(view)
            view.invalidate()
        }
    }

    companion object {
        private fun isValidQuad(view: CropEditorView, points: FloatArray): Boolean {
            return view.hasDistinctPoints(points) && isConvexQuad(points)
        }

        private fun rebuildPath(view: CropEditorView) {
            view.rebuildCropPath()
        }

        /**
         * Copies view corners into pageBounds and maps them back to image pixels.
         */
        private fun transformPoints(view: CropEditorView) {
            System.arraycopy(view.viewPoints, 0, view.pageBounds, 0, view.viewPoints.size)
            view.viewToImageMatrix.mapPoints(view.pageBounds)
        }

        // False as soon as any three consecutive corners have a negative cross product
        private fun isConvexQuad(points: FloatArray): Boolean {
            // Indices wrap modulo 8, so the last two turns reuse corners 0 and 1. A nonnegative
            // cross product at every turn requires a clockwise order in y-down screen space; a
            // bowtie such as (0,0),(10,10),(10,0),(0,10) gives -100 at the first turn and is
            // rejected. Zero is allowed, so collinear corners still pass.
            for (i in 0 until points.size / 2) {
                val currentX = points[i * 2 % points.size].toDouble()
                val currentY = points[(i * 2 + 1) % points.size].toDouble()
                val nextX = points[(i * 2 + 2) % points.size].toDouble()
                val nextY = points[(i * 2 + 3) % points.size].toDouble()
                val nextNextX = points[(i * 2 + 4) % points.size].toDouble()
                val nextNextY = points[(i * 2 + 5) % points.size].toDouble()
                val sign = (nextX - currentX) * (nextNextY - nextY) - (nextY - currentY) * (nextNextX - nextX)
                if (sign < 0) {
                    return false
                }
            }
            return true
        }
    }
}
