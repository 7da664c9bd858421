/*
 * Lets the user move a page number on a page preview by dragging it between the fixed slots listed
 * in PageNumberGravity. Once the view has settings and a measured size, setUpOrUpdate renders the
 * number into a bitmap and computes one rect per gravity. onDraw paints the bitmap in the selected
 * rect and, during a drag, a second copy at dragPoint. A touch starts a drag only inside the
 * selected rect, each move snaps the selection to the nearest slot, and release animates the
 * floating copy into that slot and writes the chosen gravity back into the settings.
 */
package com.brivirel.scanner.export.singleFile.pageNumbering.placement.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.brivirel.ktandroid.app.MultiActionAnimatorListener
import com.brivirel.scanner.app.R
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberColor
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberSize
import com.brivirel.scanner.export.singleFile.pageNumbering.position.PageNumberGravity
import com.brivirel.scanner.export.singleFile.pageNumbering.position.FixedPageNumberPosition
import com.brivirel.sos.view.RoundedTextView

class NumberPlaceImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs, 0) {

    companion object {
        private val defaultGravity = PageNumberGravity.BottomEnd
    }

    /**
     * Backing store for currentNumberParams; setColor, setSize and a finished drag replace its
     * pageNumberPlacement in place.
     */
    private var settings: PageNumberingSettings? = null

    /**
     * Set once slots have been computed from a real size, so onSizeChanged builds them only the
     * first time.
     */
    private var sizeInitialized = false

    /**
     * Top-left corner of the floating number bitmap drawn over the view; null until a drag starts,
     * then moved by touches and by the release animation.
     */
    @JvmField
    var dragPoint: PointF? = null

    /**
     * Shared helper whose gravity is overwritten for every slot in setUpOrUpdate; only its margin
     * stays fixed, so defaultGravity is just its starting value.
     */
    private val placement: FixedPageNumberPosition = FixedPageNumberPosition(
        defaultGravity,
        context.resources.getDimension(R.dimen.page_number_margin).toInt()
    )

    /**
     * Finger position relative to the selected rect's top-left at ACTION_DOWN, subtracted on each
     * move so the bitmap keeps its grip point instead of jumping under the finger.
     */
    @JvmField
    var touchOffset: PointF? = null

    private var numberPlacements: List<PlacedNumber> = emptyList()
    private var selectedPlacement: PlacedNumber? = null

    private val bitmapPaint: Paint = Paint()
    /**
     * Alpha 127 of 255 draws the vacated slot at about half opacity while a drag is shown.
     */
    private val dimPaint: Paint = Paint().apply { alpha = 127 }

    private val interpolator = FastOutSlowInInterpolator()

    /**
     * Kept so that a new touch can cancel a release animation that is still running.
     */
    @JvmField
    var animator: Animator? = null
    private var numberBitmap: Bitmap? = null

    var currentNumberParams: PageNumberingSettings?
        set(value) {
            settings = value
            // Before the first layout measuredWidth is 0, so setup is left to onSizeChanged, which
            // then still sees sizeInitialized as false.
            if (measuredWidth > 0 && value != null) {
                setUpOrUpdate(value)
                sizeInitialized = true
            }
        }
        get() = settings

    /**
     * Rebuilds the bitmap and slots with the new color; does nothing while no settings have been
     * given.
     */
    fun setColor(color: PageNumberColor) {
        settings?.let {
            it.pageNumberPlacement = NumberParams.copy(it.pageNumberPlacement, null, null, color, 3)
            setUpOrUpdate(it)
        }
    }

    fun setSize(size: PageNumberSize) {
        settings?.let {
            it.pageNumberPlacement = NumberParams.copy(it.pageNumberPlacement, null, size, null, 5)
            setUpOrUpdate(it)
        }
    }

    private fun setUpOrUpdate(settings: PageNumberingSettings) {
        with(settings.pageNumberPlacement) {
            // A fresh view is inflated on every call from the layout the chosen size names, and is
            // used only to render the bitmap.
            val number = LayoutInflater.from(context).inflate(size.layoutResId, null) as RoundedTextView
            number.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            number.setTextColor(ResourcesCompat.getColor(number.resources, color.text, null))
            number.setBackgroundColor(ResourcesCompat.getColor(number.resources, color.back, null))
            val newText = settings.numberToDraw.toString()
            if (number.text != newText) {
                number.text = newText
                number.measure(
                    MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, MeasureSpec.UNSPECIFIED)
                )
                number.layout(0, 0, number.measuredWidth, number.measuredHeight)
            }
            // The bitmap has the measured size of the number, so every slot rect below has the
            // same width and height as this bitmap.
            numberBitmap = Bitmap.createBitmap(number.measuredWidth, number.measuredHeight, Bitmap.Config.ARGB_8888)
                .also { bitmap -> number.draw(Canvas(bitmap)) }
            val parentWidth = measuredWidth
            val parentHeight = measuredHeight
            val numberWidth = number.measuredWidth
            val numberHeight = number.measuredHeight
            // One slot per enum value, each placed by Gravity.apply inside the whole view with the
            // margin as offset; e.g. a 1000x800 view, a 100x50 number and margin 20 give
            // BottomStart left 20 and top 800 - 20 - 50 = 730, so the rect is (20, 730, 120, 780).
            val placements: List<PlacedNumber> = PageNumberGravity.values().map {
                placement.gravity = it
                val rect = Rect()
                val frame = Rect(0, 0, parentWidth, parentHeight)
                Gravity.apply(placement.gravity.gravityFlag,
                    numberWidth, numberHeight,
                    frame,
                    placement.margin, placement.margin,
                    rect)
                PlacedNumber(it, rect)
            }
            numberPlacements = placements
            // If no slot matches the stored gravity, nothing is drawn and no drag can start.
            selectedPlacement = placements.firstOrNull { it.gravity == gravity }
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        selectedPlacement?.let {

            // While dragging, the slot the number will land in is drawn dimmed and the
            // full-opacity copy follows dragPoint.
            val numberRectPaint = if (dragPoint == null) bitmapPaint else dimPaint
            numberBitmap?.let { bitmap -> canvas.drawBitmap(bitmap, it.rect.left.toFloat(), it.rect.top.toFloat(), numberRectPaint) }
        }
        dragPoint?.let {
            numberBitmap?.let { bitmap -> canvas.drawBitmap(bitmap, it.x, it.y, bitmapPaint) }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Later size changes keep the slots computed from the first size.
        if (!sizeInitialized) {
            currentNumberParams?.let {
                setUpOrUpdate(it)
            }
            sizeInitialized = true
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        val touchPoint = PointF(event.x, event.y)
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                animator?.cancel()
                val startPoint = selectedPlacement?.let {
                    // Only a touch inside the selected slot begins a drag; any other touch goes to
                    // the default handling and returns its result.
                    if (it.rect.contains(touchPoint.x.toInt(), touchPoint.y.toInt())) {
                        touchOffset = PointF(touchPoint.x - it.rect.left, touchPoint.y - it.rect.top)
                        PointF(it.rect.left.toFloat(), it.rect.top.toFloat())
                    } else null
                }
                if (startPoint != null) {
                    dragPoint = startPoint
                    invalidate()
                    true
                } else super.onTouchEvent(event)
            }

            MotionEvent.ACTION_MOVE -> {
                if (touchOffset != null) {
                    with(touchPoint) {
                        // After the grip offset is subtracted, touchPoint is the bitmap's top-left
                        // corner.
                        offset(-touchOffset!!.x, -touchOffset!!.y)
                        // snap to the placement whose center is closest to the dragged point
                        val snapTo = numberPlacements.minByOrNull {
                            // The distance runs from the bitmap's top-left corner, not its center,
                            // to each slot's center.
                            PointF(Point(it.rect.centerX(), it.rect.centerY())).let { center -> PointF.length(touchPoint.x - center.x, touchPoint.y - center.y) }
                        }
                        // With an empty slot list the previous selection is kept.
                        selectedPlacement = snapTo ?: selectedPlacement
                        dragPoint = touchPoint
                        invalidate()
                    }
                    true
                } else super.onTouchEvent(event)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A release with no drag in progress is left to the default handling.
                if (dragPoint != null) {
                    // do animation
                    selectedPlacement?.let { placed ->
                        val start = dragPoint!!
                        val finish = placed.rect
                        // Animates from the drop point to the selected slot's top-left corner over
                        // 400 ms, with the eased fraction coming from the shared interpolator.
                        ValueAnimator.ofFloat(0f, 1f).apply {
                            duration = 400
                            interpolator = this@NumberPlaceImageView.interpolator
                            addUpdateListener(NumberPlaceAnimatorListener(start.x, finish.left, start.y, finish.top, this@NumberPlaceImageView))
                            addListener(MultiActionAnimatorListener(this@NumberPlaceImageView, 2))
                            start()
                            animator = this
                        }
                        // The gravity is stored at release, before the animation has finished.
                        settings?.let { s ->
                            s.pageNumberPlacement = NumberParams.copy(s.pageNumberPlacement, placed.gravity, null, null, 6)
                        }
                        true
                    } ?: super.onTouchEvent(event)
                } else super.onTouchEvent(event)

            }

            else -> super.onTouchEvent(event)
        }
    }

    /**
     * Moves dragPoint by linear interpolation between the drop point and the slot corner,
     * truncating to whole pixels; e.g. x1 300, x2 20 and a fraction of 0.5 give 300 + (20 - 300) *
     * 0.5 = 160.
     */
    private class NumberPlaceAnimatorListener(val x1: Float, val x2: Int, val y1: Float, val y2: Int, val view: NumberPlaceImageView) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val newValue = animation.animatedValue as Float
            val newX = (x1 + (x2 - x1) * newValue).toInt()
            val newY = (y1 + (y2 - y1) * newValue).toInt()
            view.dragPoint = PointF(newX.toFloat(), newY.toFloat())
            view.invalidate()
        }
    }
}

/**
 * One slot a page number can take: its gravity and where the number's bitmap sits in the view.
 */
private class PlacedNumber(val gravity: PageNumberGravity, val rect: Rect)
