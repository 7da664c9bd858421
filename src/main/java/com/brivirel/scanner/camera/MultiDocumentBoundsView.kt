/*
 * Draws a camera overlay over the preview: a grid, a QR-code framing hint, or up to two detected
 * document quadrilaterals with a dimmed outside and optional corner dots. setDocumentBounds checks
 * and splits the incoming corner array, then starts a 350 ms animator whose listener blends the
 * previous corners toward the new ones on each tick. The listener also rebuilds boundsPath and
 * overlayPath, so onDraw only paints whatever the last tick produced. onSizeChanged must run
 * before drawing, because every grid, QR and full-frame size is worked out there.
 */
package com.brivirel.scanner.camera

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

import androidx.core.content.ContextCompat

import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode

import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.dp
import com.brivirel.scanner.basescanner.utils.getScreenHeight
import com.brivirel.scanner.basescanner.utils.getScreenWidth
import com.brivirel.scanner.basescanner.utils.sp

class MultiDocumentBoundsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val borderPaint = Paint()
    private val cornerPaint = Paint()
    private val fillPaint = Paint()
    private val boundsFillPaint = Paint()
    private val boundsPath = Path()
    private var overlayPath = Path()
    private val textPaint = Paint()
    private val qrStrokePaint = Paint()
    private val qrFillPaint = Paint()
    private val qrTextPaint = Paint()
    private val gridPaint = Paint()
    var detectMode: DetectPagesTabMode? = null

    /**
     * In QR mode, changing this re-runs setDocumentBounds with no detected corners. That clears
     * the drawn bounds, unless auto detection is on without corners, in which case it animates to
     * the full frame.
     */
    var gridMode: Boolean = false
        set(value) {
            field = value
            if (detectMode == DetectPagesTabMode.QRCode) {
                setDocumentBounds(null)
            }
        }

    var activeDetection = false

    var autoDetection = false

    var modeWithoutBoundsDetection = false

    /**
     * rows, cell sizes, the grid origin and the QR square are all set in onSizeChanged and stay
     * zero until the first layout.
     */
    private var rows = 0
    private var cellWidth = 0
    private var cellHeight = 0
    private var cellSize = 0
    private var boundsLeft = 0
    private var boundsTop = 0
    private var qrLeft = 0f
    private var qrTop = 0f
    private var qrSize = 0f
    private var hasBounds = false
    private var animator: ValueAnimator? = null
    /**
     * boundsList holds the latest target quads, one 8-value array per document, in top-left,
     * top-right, bottom-right, bottom-left order.
     */
    private val boundsList: MutableList<FloatArray> = ArrayList()
    /**
     * animationStart and animationEnd hold array references, not copies. detectedBounds holds the
     * interpolated corners that onDraw actually paints.
     */
    private val animationStart: MutableList<FloatArray> = ArrayList()
    private val animationEnd: MutableList<FloatArray> = ArrayList()
    private val detectedBounds: MutableList<FloatArray> = ArrayList()
    private var fullFrameBounds: FloatArray = FloatArray(8)
    private val interpolator: Interpolator = DecelerateInterpolator()
    private val updateListener = BoundsAnimatorListener()

    var showCorner = false
    var debugMode = false

    private val transparentColor: Int
    private val activeFillColor: Int
    private val transparentFillColor : Int
    private val outFillColor : Int

    private val cornerQRRadius: Float
        get() = cornerQRRadiusDelegate.value
    private val cornerRadius: Float
        get() = cornerRadiusDelegate.value
    private val textQRMargin: Float
        get() = textQRMarginDelegate.value
    private val textQRSize: Float
        get() = textQRSizeDelegate.value

    /**
     * These delegates must be declared above the init block, since initializers run in declaration
     * order and init reads textQRSize and strokeWidth.
     */
    private val cornerRadiusDelegate: Lazy<Float> = lazy { 8.dp }
    private val cornerQRRadiusDelegate: Lazy<Float> = lazy { 16.dp }
    private val textQRSizeDelegate: Lazy<Float> = lazy { 16.sp }
    private val textQRMarginDelegate: Lazy<Float> = lazy { 24.dp }
    private val strokeWidth = 2.dp

    init {
        transparentColor = ContextCompat.getColor(context, R.color.transparentColor)
        activeFillColor = ContextCompat.getColor(context, R.color.activeFill)
        transparentFillColor = ContextCompat.getColor(context, R.color.transparentColor)
        outFillColor = ContextCompat.getColor(context, R.color.outFill)
        borderPaint.isAntiAlias = true
        borderPaint.style = Paint.Style.STROKE
        boundsFillPaint.isAntiAlias = true
        boundsFillPaint.style = Paint.Style.FILL
        cornerPaint.isAntiAlias = true
        cornerPaint.style = Paint.Style.FILL
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = ContextCompat.getColor(context, R.color.outFill)
        qrStrokePaint.isAntiAlias = true
        qrStrokePaint.style = Paint.Style.STROKE
        qrStrokePaint.strokeWidth = strokeWidth
        qrStrokePaint.color = ContextCompat.getColor(context, R.color.qrStroke)
        qrFillPaint.isAntiAlias = true
        qrFillPaint.style = Paint.Style.FILL
        qrFillPaint.color = ContextCompat.getColor(context, R.color.qrFill)
        qrTextPaint.isAntiAlias = true
        qrTextPaint.color = Color.WHITE
        qrTextPaint.textSize = textQRSize
        qrTextPaint.textAlign = Paint.Align.CENTER
        textPaint.isAntiAlias = true
        textPaint.color = Color.BLACK
        textPaint.textSize = 40f
        gridPaint.isAntiAlias = true
        gridPaint.strokeWidth = 1f
        gridPaint.style = Paint.Style.STROKE
        gridPaint.color = ContextCompat.getColor(context, R.color.gridColor)

        if (attrs != null) {
            val a: TypedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.DocumentBoundsDetectionCameraView, 0, 0
            )
            try {
                borderPaint.color = a.getColor(
                    R.styleable.DocumentBoundsDetectionCameraView_borderColor,
                    ContextCompat.getColor(context, R.color.activeBounds)
                )
                borderPaint.strokeWidth = a.getDimension(
                    R.styleable.DocumentBoundsDetectionCameraView_borderWidth,
                    strokeWidth
                )
                boundsFillPaint.color = a.getColor(
                    R.styleable.DocumentBoundsDetectionCameraView_fillColor,
                    ContextCompat.getColor(context, R.color.activeFill)
                )
                cornerPaint.color = a.getColor(
                    R.styleable.DocumentBoundsDetectionCameraView_borderColor,
                    ContextCompat.getColor(context, R.color.activeBounds)
                )
            } finally {
                a.recycle()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Works in whole pixels: a 1080×2340 view gives cellSize 108 and rows 21.
        cellSize = width / 10
        rows = height / cellSize
        // Centers a screen-sized area inside the view, so the offset is 0 when the view matches
        // the screen and negative when the view is smaller.
        boundsLeft = (width - getScreenWidth(context)) / 2
        boundsTop = (height - getScreenHeight(context)) / 2
        cellWidth = (width - boundsLeft * 2) / 3
        cellHeight = (height - boundsTop * 2) / 3
        // The QR square is as wide as the screen minus 80dp on each side, and is centered
        // vertically and then raised by 36dp.
        qrSize = getScreenWidth(context) - (160).dp.toFloat()
        qrLeft = (boundsLeft + (80).dp).toFloat()
        qrTop = (height / 2 - qrSize / 2 - (36).dp).toFloat()


        // The corners are in the same TL, TR, BR, BL order the detector arrays use, so the full
        // frame animates like any detected quad.
        fullFrameBounds = floatArrayOf(
            0f, 0f,
            width.toFloat(), 0f,
            width.toFloat(), height.toFloat(),
            0f, height.toFloat()
        )
    }

    fun setDocumentBounds(bounds: FloatArray?) {
        // Accepts one quad (8 values), two quads (16 values) or null. Any other length throws
        // IllegalArgumentException before any state changes.
        require(!(bounds != null && bounds.size != 8 && bounds.size != 16)) {
            "Document bounds have to have 4 points (8 values) or 8 point (16 values) or be a null"
        }
        var bounds: FloatArray? = bounds

        // With auto detection off, the input is ignored and the overlay is cleared. With corners
        // hidden, the full view frame replaces the detected quad. With corners shown, the input
        // passes through unchanged.
        if (!autoDetection || modeWithoutBoundsDetection) {
            bounds = null
        } else {
            if (!showCorner) {
                boundsFillPaint.color = activeFillColor
                fillPaint.color = outFillColor
                bounds = fullFrameBounds
            } else {
                boundsFillPaint.color = activeFillColor
                fillPaint.color = outFillColor
            }
        }
        // boundsList is replaced only for non-null input, so a null call leaves the previous
        // targets in place but undrawn.
        if (bounds != null) {
            boundsList.clear()
            val count: Int = bounds.size / 8
            for (i in 0 until count) {
                val b = FloatArray(8)
                for (j in b.indices) {
                    b[j] = bounds[i * 8 + j]
                }
                boundsList.add(b)
            }
        }
        // Cancelling stops the old animation where it is, leaving detectedBounds at its in-between
        // positions. The next animation then starts from there instead of jumping.
        if (animator != null) {
            animator!!.cancel()
        }
        if (bounds == null) {
            hasBounds = false
            invalidate()
            return
        }
        // hasBounds still holds its old value here. On the first appearance, start equals end and
        // the quad snaps into place; afterwards it glides from the last drawn position.
        updateAnimationBounds(boundsList, hasBounds)
        hasBounds = true
        animator = createAnimator()
        animator!!.start()
    }

    private fun updateAnimationBounds(boundsList: MutableList<FloatArray>, needAnimateFromPreviousValues: Boolean) {
        // The start list copies references to detectedBounds' arrays. This is safe only because
        // the listener replaces those arrays rather than writing into them.
        val oldBounds: MutableList<FloatArray> =
            if (needAnimateFromPreviousValues) detectedBounds else boundsList
        animationStart.clear()
        animationStart.addAll(oldBounds)
        animationEnd.clear()
        animationEnd.addAll(boundsList)
    }

    private fun createAnimator(): ValueAnimator {
        val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(350.toLong())
        animator.addUpdateListener(updateListener)
        animator.interpolator = interpolator
        return animator
    }

    private fun interpolate(
        start: MutableList<FloatArray>,
        end: MutableList<FloatArray>,
        progress: Float,
        result: MutableList<FloatArray>
    ) {
        // Blends each x,y pair linearly: start x 100, end x 200 at progress 0.5 gives 150. result
        // is sized to end, so a quad with no start partner, such as a second document appearing,
        // jumps straight to its end position.
        for (i in result.indices) {
            if (i < start.size && i < end.size) {
                for (j in 0..result[i].size - 1 step 2) {
                    result[i][j] = start[i][j] + (end[i][j] - start[i][j]) * progress
                    result[i][j + 1] =
                        start[i][j + 1] + (end[i][j + 1] - start[i][j + 1]) * progress
                }
            } else if (i < end.size && i >= start.size) {
                for (j in 0..result[i].size - 1 step 2) {
                    result[i][j] = end[i][j]
                    result[i][j + 1] = end[i][j + 1]
                }
            }
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Business-card mode always shows the fixed grid. Other modes show the rule-of-thirds grid
        // only when gridMode is on.
        if (detectMode == DetectPagesTabMode.BusinessCard) {
            drawDefaultGrid(canvas)
        } else if (gridMode) {
            drawRuleOfThirds(canvas)
        }
        // QR mode shows only the framing hint and never draws document bounds.
        if (detectMode == DetectPagesTabMode.QRCode) {
            drawQRHint(canvas)
            return
        }
        if (!hasBounds) {
            return
        }
        // The quads are filled first. The overlay is then painted on top; it covers the whole view
        // except the quads.
        canvas.drawPath(boundsPath, boundsFillPaint)
        canvas.drawPath(overlayPath, fillPaint)


        // Index order 0-1, 2-3, 6-7, 4-5 only changes the paint order; all four corners get a dot.
        detectedBounds.forEach {
            if (showCorner) {
                canvas.drawCircle(it[0], it[1], cornerRadius, cornerPaint)
                canvas.drawCircle(it[2], it[3], cornerRadius, cornerPaint)
                canvas.drawCircle(it[6], it[7], cornerRadius, cornerPaint)
                canvas.drawCircle(it[4], it[5], cornerRadius, cornerPaint)
            }
        }

        if (debugMode){
            drawCornerLabels(canvas)
        }
    }

    private fun drawCornerLabels(canvas: Canvas){
        detectedBounds.forEach {
            canvas.drawText("1TL", it[0], it[1], textPaint)
            canvas.drawText("2TR", it[2], it[3], textPaint)
            canvas.drawText("3BR", it[4], it[5], textPaint)
            canvas.drawText("4BL", it[6], it[7], textPaint)
        }
    }

    /**
     * Stroke and fill share one rounded square. The fill is painted after the stroke and covers
     * the stroke's inner half.
     */
    private fun drawQRHint(canvas: Canvas) {
        canvas.drawRoundRect(
            qrLeft, qrTop, qrLeft + qrSize, qrTop + qrSize, cornerQRRadius, cornerQRRadius,
            qrStrokePaint
        )
        canvas.drawRoundRect(
            qrLeft, qrTop, qrLeft + qrSize, qrTop + qrSize, cornerQRRadius, cornerQRRadius,
            qrFillPaint
        )
        // ascent() is negative, so subtracting it moves the baseline down by the text height. This
        // places the top of the centered label textQRMargin below the square.
        canvas.drawText(
            context.getString(R.string.point_camera_to_qr), qrLeft + qrSize / 2,
            qrTop + qrSize + textQRMargin - qrTextPaint.ascent(), qrTextPaint
        )
    }

    private fun drawDefaultGrid(canvas: Canvas) {
        // Lines sit at multiples of cellSize, so the tenth vertical line lands at or just short of
        // the right edge because of integer division.
        for (i in 1..10) {
            canvas.drawLine(
                (cellSize * i).toFloat(),
                0f,
                (cellSize * i).toFloat(),
                canvas.height.toFloat(),
                gridPaint
            )
        }
        for (i in 1..rows) {
            canvas.drawLine(0f, (cellSize * i).toFloat(), canvas.width.toFloat(), (cellSize * i).toFloat(), gridPaint)
        }
    }

    private fun drawRuleOfThirds(canvas: Canvas) {
        // Measured from the screen-sized area: width 1080 with boundsLeft 0 gives cellWidth 360
        // and lines at 360, 720 and 1080. The third line marks the area's far edge.
        for (i in 1..3) {
            canvas.drawLine(
                (boundsLeft + cellWidth * i).toFloat(),
                0f,
                (boundsLeft + cellWidth * i).toFloat(),
                canvas.height.toFloat(),
                gridPaint
            )
        }
        for (i in 1..3) {
            canvas.drawLine(
                0f,
                (boundsTop + cellHeight * i).toFloat(),
                canvas.width.toFloat(),
                (boundsTop + cellHeight * i).toFloat(),
                gridPaint
            )
        }
    }

    /**
     * Interpolates the detected bounds between the animation start and end frames
     * and rebuilds the bounds and overlay paths on every animation tick.
     */
    private inner class BoundsAnimatorListener() :
        ValueAnimator.AnimatorUpdateListener {
        /**
         * animatedValue already has the decelerate curve applied, so progress runs from 0 to 1
         * quickly at first and then more slowly.
         */
        override fun onAnimationUpdate(animator: ValueAnimator) {
            val progress = animator.animatedValue as Float
            // New arrays are allocated on each tick so that the arrays in animationStart, which
            // may be the previous detectedBounds, are never overwritten mid-animation.
            detectedBounds.clear()
            repeat(animationEnd.size) {
                detectedBounds.add(FloatArray(8))
            }
            interpolate(animationStart, animationEnd, progress, detectedBounds)
            boundsPath.reset()
            overlayPath.reset()
            // The outer rectangle is traced counter-clockwise on screen, while each quad runs
            // clockwise (TL, TR, BR, BL). Under Path's default non-zero winding rule, the quads
            // therefore become holes in the dimmed overlay.
            overlayPath.moveTo(0f, 0f)
            overlayPath.lineTo(0f, height.toFloat())
            overlayPath.lineTo(width.toFloat(), height.toFloat())
            overlayPath.lineTo(width.toFloat(), 0f)
            overlayPath.close()
            detectedBounds.forEach {
                boundsPath.moveTo(it[0], it[1])
                boundsPath.lineTo(it[2], it[3])
                boundsPath.lineTo(it[4], it[5])
                boundsPath.lineTo(it[6], it[7])
                boundsPath.close()
                overlayPath.moveTo(it[0], it[1])
                overlayPath.lineTo(it[2], it[3])
                overlayPath.lineTo(it[4], it[5])
                overlayPath.lineTo(it[6], it[7])
                overlayPath.close()

            }
            // Redraw is requested only from here and from setDocumentBounds clearing, so the paths
            // in onDraw are always those of the latest tick.
            invalidate()
        }
    }
}
