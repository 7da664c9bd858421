/*
 * Shows a page image fitted and centered in the view, and lets the user select, move, resize and
 * delete signature overlays on it. Each PlacedSign pairs a rectangle in view coordinates with a
 * path drawn relative to that rectangle's top-left corner. The list order is the drawing order,
 * and the last element is the selected sign. Image bounds and the drawable-to-view matrix are
 * recomputed when the drawable or the view size changes, and a size change also rescales every
 * sign. A down event tests the remove button, then the resize handles, then the sign bodies, and
 * later move events act on whatever it picked.
 */
package com.brivirel.scanner.sign.place

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView

import java.util.Collections
import java.util.LinkedList

import kotlin.math.hypot
import kotlin.math.min

import com.brivirel.scanner.R

import unnamed.Callback
import unnamed.HandleCorner
import unnamed.HandleTouch
import unnamed.Logger
import unnamed.PathDrawInstruction
import unnamed.PlacedSign
import unnamed.SignStrokePaint
import unnamed.SizeUtils
import unnamed.ValuePair
import unnamed.VoidResult

class EditPageSignImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ImageView(context, attrs, defStyle) {

    private val borderPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }
    private val selectionPaint = Paint().apply {
        isAntiAlias = true
    }
    /**
     * Signs in drawing order: later entries are drawn over earlier ones, and the last one is the
     * selected sign that gets the selection box and handles.
     */
    private val placedSigns = LinkedList<PlacedSign>()
    private val selectionPadding = resources.getDimension(R.dimen.selection_padding)
    private val minSignSize = resources.getDimension(R.dimen.min_sign_size)
    private var strokePaint: Paint = SignStrokePaint()
    /**
     * Set on ACTION_DOWN over a corner handle and cleared on ACTION_UP; during a resize drag its
     * point holds the previous pointer position.
     */
    private var resizeHandle: HandleTouch? = null
    /**
     * Previous pointer position while the selected sign is being dragged; null when no move is in
     * progress.
     */
    private var moveAnchor: PointF? = null

    private val resizeDrawable = context.getDrawable(R.drawable.ic_resize)!!
    /**
     * Half sizes are used both to center the icons on the box corners and as the touch radius in
     * hit tests.
     */
    private val resizeHalfWidth = resizeDrawable.intrinsicWidth / 2
    private val resizeHalfHeight = resizeDrawable.intrinsicHeight / 2

    private val removeDrawable = context.getDrawable(R.drawable.ic_remove)!!
    private val removeHalfWidth = removeDrawable.intrinsicWidth / 2
    private val removeHalfHeight = removeDrawable.intrinsicHeight / 2
    private var removeButtonPressed = false

    /**
     * Receives the number of signs left after the selected one is removed.
     */
    var onRemoveCallback: Callback<Int, VoidResult>? = null

    /**
     * Maps drawable pixel coordinates to view coordinates; null while no drawable is set.
     */
    var pageToImageTransformMatrix: Matrix? = null
        private set

    /**
     * Area of the view that the fitted image covers. Signs must stay inside it, and moves and
     * resizes are refused while it is null.
     */
    var drawableBorders: RectF? = null
        private set

    init {
        // Without XML attributes the paints keep their Paint defaults rather than the fallback
        // colors below.
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.EditPageSignImageView, 0, 0)
            try {
                borderPaint.color = a.getColor(R.styleable.EditPageSignImageView_borderColor, Color.rgb(41, 182, 246))
                borderPaint.strokeWidth =
                    a.getDimension(R.styleable.EditPageSignImageView_borderWidth, 8F)
                selectionPaint.color =
                    a.getColor(R.styleable.EditPageSignImageView_selectedPaintColor, Color.argb(76, 41, 182, 246))
            } finally {
                a.recycle()
            }
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        if (Logger.count() > 0) Logger.debug("setImageDrawable")
        super.setImageDrawable(drawable)
        updateImageBounds(drawable)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (Logger.count() > 0) Logger.debug("onSizeChanged w $w, h $h, oldw $oldw, oldh $oldh")
        super.onSizeChanged(w, h, oldw, oldh)
        // The old borders must be read before updateImageBounds replaces them, since rescaling
        // needs both. Nothing is rescaled on the first layout or without a drawable, because one
        // of them is then null.
        val borders = drawableBorders
        updateImageBounds(drawable)
        val newBorders = drawableBorders
        if (newBorders != null && borders != null) {
            rescaleSigns(newBorders, borders)
        }
    }

    private fun updateImageBounds(drawable: Drawable?) {
        if (drawable != null) {
            val (scaledWidth, scaledHeight) = computeFittedSize(drawable)
            // The fitted image is centered in the full measured size, so padding only shrinks the
            // fit and does not shift the offset.
            val drawableBorderX = (measuredWidth - scaledWidth) / 2F
            val drawableBorderY = (measuredHeight - scaledHeight) / 2F
            drawableBorders = RectF(
                drawableBorderX, drawableBorderY,
                measuredWidth - drawableBorderX,
                measuredHeight - drawableBorderY
            )
            // With the computeFittedSize example this ratio is 2, so the matrix halves drawable
            // coordinates and then shifts them by (0, 150): drawable point (400, 200) lands at
            // view point (200, 250).
            val inverseTransformScale: Float = drawable.intrinsicWidth / scaledWidth.toFloat()
            val inverseTransform = Matrix().apply {
                postScale(1F / inverseTransformScale, 1F / inverseTransformScale)
                postTranslate(drawableBorderX, drawableBorderY)
            }
            pageToImageTransformMatrix = inverseTransform
        } else {
            drawableBorders = null
            pageToImageTransformMatrix = null
        }
    }

    /**
     * Largest uniform scale that fits the drawable inside the padded area, truncated to whole
     * pixels. E.g. a 1000x800 view without padding and a 2000x1000 drawable give min(0.5, 0.8) =
     * 0.5, so the image is 1000x500 and the borders are (0, 150, 1000, 650).
     */
    private fun computeFittedSize(drawable: Drawable): ValuePair<Int, Int> {
        val maxImageWidth = (measuredWidth - paddingLeft - paddingRight).toFloat()
        val maxImageHeight = (measuredHeight - paddingTop - paddingBottom).toFloat()
        val scaleSize = min(
            maxImageWidth / drawable.intrinsicWidth,
            maxImageHeight / drawable.intrinsicHeight
        )
        val scaledWidth = (drawable.intrinsicWidth * scaleSize).toInt()
        val scaledHeight = (drawable.intrinsicHeight * scaleSize).toInt()
        return ValuePair(scaledWidth, scaledHeight)
    }

    /**
     * Keeps each sign on the same spot of the image after a resize. The rectangle first moves with
     * the border origin and is then scaled about the new origin, and its path and stroke are
     * scaled too. E.g. old borders at (0, 150) with height 500 and new ones at (100, 100) with
     * height 400 give a factor of 0.8; a sign at (200, 250) shifts to (300, 200) and then scales
     * to (260, 180).
     */
    private fun rescaleSigns(newBorders: RectF, oldBorders: RectF) {
        val deltaX = newBorders.left - oldBorders.left
        val deltaY = newBorders.top - oldBorders.top
        // One factor serves both axes because the fitted image keeps the drawable's aspect ratio.
        val scale = newBorders.height() / oldBorders.height()
        val pathScale = Matrix().apply { setScale(scale, scale) }
        for (sign in placedSigns) {
            sign.rect.apply {
                left += deltaX
                top += deltaY
                right += deltaX
                bottom += deltaY
                left = newBorders.left + (left - newBorders.left) * scale
                top = newBorders.top + (top - newBorders.top) * scale
                right = newBorders.left + (right - newBorders.left) * scale
                bottom = newBorders.top + (bottom - newBorders.top) * scale
            }
            // Each sign is expected to hold a PathDrawInstruction; any other instruction type
            // throws ClassCastException here, in onDraw and in onTouchEvent.
            val signInfo = sign.instruction as PathDrawInstruction
            signInfo.path.transform(pathScale)
            signInfo.strokeWidth *= scale
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val lastIndex = placedSigns.size - 1
        placedSigns.forEachIndexed { index, padSignInfo ->
            val signInfo = padSignInfo.instruction as PathDrawInstruction
            // The stored path stays relative to the rectangle; offset writes a shifted copy into
            // the new Path and leaves the stored one unchanged.
            val pathInRect = Path().apply {
                signInfo.path.offset(padSignInfo.rect.left, padSignInfo.rect.top, this)
            }
            // The shared paint takes each sign's own stroke width before that sign is drawn.
            strokePaint.strokeWidth = signInfo.strokeWidth
            canvas.drawPath(pathInRect, strokePaint)
            // Only the last, selected sign gets the tinted box, the border, the three resize
            // handles and the remove icon at its top-right corner.
            if (index == lastIndex) {
                val paddedSelection = padSelectionRect(padSignInfo.rect)
                canvas.drawRect(paddedSelection, selectionPaint)
                canvas.drawRect(paddedSelection, borderPaint)
                drawHandle(canvas, paddedSelection.left, paddedSelection.top)
                val rightTop = PointF(paddedSelection.right, paddedSelection.top)
                val removeRect = Rect(
                    rightTop.x.toInt() - removeHalfWidth,
                    rightTop.y.toInt() - removeHalfHeight,
                    rightTop.x.toInt() + removeHalfWidth,
                    rightTop.y.toInt() + removeHalfHeight
                )
                removeDrawable?.bounds = removeRect
                removeDrawable?.draw(canvas)
                drawHandle(canvas, paddedSelection.left, paddedSelection.bottom)
                drawHandle(canvas, paddedSelection.right, paddedSelection.bottom)
            }
        }
    }

    private fun drawHandle(canvas: Canvas, x: Float, y: Float) {
        val viewHandleRect = Rect(
            x.toInt() - resizeHalfWidth,
            y.toInt() - resizeHalfHeight,
            x.toInt() + resizeHalfWidth,
            y.toInt() + resizeHalfHeight
        )
        resizeDrawable?.bounds = viewHandleRect
        resizeDrawable?.draw(canvas)
    }

    /**
     * Selection drawing and hit tests use the rectangle grown by selectionPadding on every side.
     */
    private fun padSelectionRect(selectionRect: RectF) = RectF(
        selectionRect.left - selectionPadding, selectionRect.top - selectionPadding,
        selectionRect.right + selectionPadding, selectionRect.bottom + selectionPadding
    )

    /**
     * Returns the live list rather than a copy, so callers see and change the same signs the view
     * draws.
     */
    fun getPlacedSigns(): LinkedList<PlacedSign> = placedSigns

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        // Down, up and move are always consumed so the view keeps getting the rest of the gesture;
        // other actions go to ImageView.
        var updated = true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val pressedPoint = PointF(x, y)
                val selectedSign = placedSigns.lastOrNull()
                val paddedSelectionRect = selectedSign?.let { padSelectionRect(it.rect) }
                val removeHandlePoint =
                    paddedSelectionRect?.let { PointF(it.right, it.top) }
                // The remove icon is hit when the press lies within removeHalfHeight of the padded
                // box's top-right corner. Handles are tested only when it is missed, and sign
                // bodies only when no handle is hit.
                removeButtonPressed =
                    if (removeHandlePoint == null) false else hypot(pressedPoint.x.toDouble() - removeHandlePoint.x, pressedPoint.y.toDouble() - removeHandlePoint.y) < removeHalfHeight
                if (!removeButtonPressed) {
                    resizeHandle = findHandleAt(x, y)
                    if (resizeHandle == null) {
                        selectSignAt(x, y)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                // Removal happens on release, not on press, and only if the press started on the
                // remove icon. The removed sign is the last, selected one.
                if (removeButtonPressed) {
                    placedSigns.removeLast()
                    onRemoveCallback?.invoke(placedSigns.size)
                    removeButtonPressed = false
                    invalidate()
                }
                resizeHandle = null
                moveAnchor = null
            }
            MotionEvent.ACTION_MOVE -> {
                val selectedResizeHandle = resizeHandle
                if (selectedResizeHandle != null) {
                    val selectedSign = placedSigns.lastOrNull()
                    if (selectedSign != null) {
                        val handleType = selectedResizeHandle.corner
                        val localRect = selectedSign.rect
                        val pressedPoint = selectedResizeHandle.point
                        // dx and dy are the previous position minus the current one, so dragging
                        // outward from the grabbed corner grows the sign. E.g. with RIGHT_BOTTOM,
                        // going from (300, 200) to (340, 220) gives dx -40 and dy -20, which asks
                        // for 40 more width and 20 more height.
                        val dx = pressedPoint.x - x
                        val dy = pressedPoint.y - y
                        val proportion = localRect.width() / localRect.height()
                        val newLocalRect = RectF(localRect)
                        // Each branch keeps the corner opposite the handle fixed and moves only
                        // the grabbed corner's edges, using the proportional size.
                        when (handleType) {
                            HandleCorner.LEFT_TOP -> {
                                val newRectSize =
                                    SizeUtils.fitProportional(localRect.width() + dx, localRect.height() + dy, proportion)
                                newLocalRect.left = localRect.right - newRectSize.first
                                newLocalRect.top = localRect.bottom - newRectSize.second
                            }
                            HandleCorner.LEFT_BOTTOM -> {
                                val newRectSize =
                                    SizeUtils.fitProportional(localRect.width() + dx, localRect.height() - dy, proportion)
                                newLocalRect.left = localRect.right - newRectSize.first
                                newLocalRect.bottom = localRect.top + newRectSize.second
                            }
                            HandleCorner.RIGHT_BOTTOM -> {
                                val newRectSize =
                                    SizeUtils.fitProportional(localRect.width() - dx, localRect.height() - dy, proportion)
                                newLocalRect.right = localRect.left + newRectSize.first
                                newLocalRect.bottom = localRect.top + newRectSize.second
                            }
                        }
                        // A result outside the image or smaller than minSignSize is dropped.
                        // Otherwise the path is scaled by the same ratios so that it fills the new
                        // rectangle.
                        if (isWithinBorders(newLocalRect)) {
                            val signInfo = selectedSign.instruction as PathDrawInstruction
                            val scaleX = newLocalRect.width() / localRect.width()
                            val scaleY = newLocalRect.height() / localRect.height()
                            Matrix().apply {
                                setScale(scaleX, scaleY)
                                signInfo.path.transform(this)
                            }
                            // The stroke width follows the horizontal factor only.
                            signInfo.strokeWidth *= scaleX
                            selectedSign.rect = newLocalRect
                        }
                        // The reference point advances even when a step is rejected, so rejected
                        // movement is not carried into the next event.
                        pressedPoint.x = x
                        pressedPoint.y = y
                        invalidate()
                    }
                }
                // One down event never sets both this and resizeHandle, because selectSignAt runs
                // only when no handle was hit.
                val selectedMoveAnchor = moveAnchor
                if (selectedMoveAnchor != null) {
                    val selectedSign = placedSigns.lastOrNull()
                    if (selectedSign != null) {
                        val dx = x - selectedMoveAnchor.x
                        val dy = y - selectedMoveAnchor.y
                        val newRect = RectF(selectedSign.rect)
                        newRect.offset(dx, dy)
                        // A move that would push any edge outside the image is ignored and the
                        // sign stays where it was, while the anchor still follows the finger.
                        if (isWithinBorders(newRect)) {
                            selectedSign.rect = newRect
                            invalidate()
                        }
                    }
                    selectedMoveAnchor.x = x
                    selectedMoveAnchor.y = y
                }
            }
            else -> updated = super.onTouchEvent(event)
        }
        return updated
    }

    private fun findHandleAt(x: Float, y: Float): HandleTouch? {
        val pressPoint = PointF(x, y)
        val selectedSign = placedSigns.lastOrNull()
        val localRect = selectedSign?.let { padSelectionRect(it.rect) }
        if (localRect != null) {
            // Corners are checked in HandleCorner.values() order, and the first one within
            // resizeHalfHeight of the press wins. The top-right corner has no handle because it
            // holds the remove icon.
            HandleCorner.values().forEach { handle ->
                val handlePoint = when (handle) {
                    HandleCorner.LEFT_TOP -> PointF(localRect.left, localRect.top)
                    HandleCorner.LEFT_BOTTOM -> PointF(localRect.left, localRect.bottom)
                    HandleCorner.RIGHT_BOTTOM -> PointF(localRect.right, localRect.bottom)
                }
                val distance = hypot(pressPoint.x.toDouble() - handlePoint.x, pressPoint.y.toDouble() - handlePoint.y)
                if (distance < resizeHalfHeight) {
                    // The press point returned here becomes the mutable reference that ACTION_MOVE
                    // advances.
                    return HandleTouch(pressPoint, handle)
                }
            }
        }
        return null
    }

    private fun selectSignAt(x: Float, y: Float) {
        val selectedSign = placedSigns.lastOrNull()
        val padSelectionRect = selectedSign?.let { padSelectionRect(it.rect) }
        // returns if selection was pressed
        if (padSelectionRect?.contains(x, y) == true) {
            // Pressing inside the selected sign's padded box starts a move without changing the
            // selection.
            moveAnchor = PointF(x, y)
            return
        }
        // iterating in reverse order to pick up closer to the end signs first
        val pressedSign = placedSigns.lastOrNull {
            it.rect.contains(x, y)
        }
        // The hit sign is swapped with the last one, which makes it selected and drawn on top; the
        // old selection takes the hit sign's former place. A hit on the last sign never reaches
        // this point, since its padded box already matched above.
        if (pressedSign != null) {
            val index = placedSigns.size - 1
            if (index > 0) {
                val pressedSignIndex = placedSigns.indexOf(pressedSign)
                Collections.swap(placedSigns, pressedSignIndex, index)
                moveAnchor = PointF(x, y)
                invalidate()
            }
        }
    }

    /**
     * A rectangle is valid only when it lies fully inside the image borders and both of its sides
     * are at least minSignSize; with no borders every rectangle is rejected.
     */
    private fun isWithinBorders(rect: RectF) = drawableBorders?.let { drawableBorders ->
        isContainedIn(rect, drawableBorders) && rect.width() >= minSignSize && rect.height() >= minSignSize
    } ?: false


    /**
     * Equal edges count as inside, so a sign may touch the border.
     */
    private fun isContainedIn(rect: RectF, outerRect: RectF) =
        outerRect.left <= rect.left && outerRect.top <= rect.top &&
            outerRect.right >= rect.right && outerRect.bottom >= rect.bottom

}
