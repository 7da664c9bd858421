/*
 * Shows a zoomable page image with its recognized text and lets the user drag two handles to
 * choose a text range. Whenever the overlay data, the drawable or the view size changes,
 * updateLayout scales the OCR boxes from page units into the view's layout space. It also builds
 * the candidate handle points: two per character, at the bottom of its line. onDraw maps these
 * layout-space values through the PhotoView attacher's display matrix to highlight the clipped
 * line rectangles and draw both handles. onTouch hit-tests the handles on ACTION_DOWN and snaps a
 * dragged handle to the nearest candidate point on each move. It passes every other gesture to the
 * gesture detector and then to the zoom attacher.
 */
package com.brivirel.scanner.preview.ocr.selection

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.brivirel.scanner.documents.entities.text.TextBlock2
import com.brivirel.scanner.documents.entities.text.TextChar
import com.brivirel.scanner.documents.entities.text.TextLine2
import com.brivirel.scanner.preview.ocr.RecognizedTextOverlayData
import com.brivirel.scanner.preview.ocr.selection.SelectionsControlsDrawer.CursorPosition
import com.brivirel.scanner.preview.ocr.zoom.PhotoView
import timber.log.Timber

class OcrDrawImageView(context: Context, attrs: AttributeSet?) : PhotoView(context, attrs, 0), View.OnTouchListener {

    /**
     * Supplies the four handle drawables and computes their bounds for a given CursorPosition.
     */
    private val cursorsDrawer = SelectionsControlsDrawer(context.resources, context.theme)
    /**
     * Holds the OCR result, the laid-out blocks, the candidate points, both handle points and the
     * highlight paint, shared by layout, drawing and touch handling.
     */
    private val selectionState = SelectionState()
    var onElementSelected: ((Any?) -> Unit)? = null
    var onEndSelection: ((Any?) -> Unit)? = null
    var onClick: ((Any?) -> Unit)? = null

    /**
     * A copy of the display matrix taken in each onDraw; onTouch reuses it, so hit tests and drag
     * mapping follow the zoom and pan of the last draw.
     */
    private val matrix = Matrix()
    /**
     * Scratch buffer for mapping one point at a time, shared by onDraw, the hit tests and
     * mapEventPoint to avoid allocating on every frame or event.
     */
    private val touchPoint = FloatArray(2)
    private var controlState = SelectionControlState.NothingSelect
    /**
     * Only sees events that onTouch forwards while no handle is being dragged.
     */
    private val gestureDetector = GestureDetector(context, SelectionGestureListener(this))

    init {
        // Registering itself means onTouch sees each event first and decides whether the zoom
        // attacher gets it.
        setOnTouchListener(this)
    }

    /**
     * Turns a view-space touch into the layout space of the selection points by mapping it through
     * the inverse of the display matrix. For example, at 2x zoom with no pan, a touch at (300,
     * 400) maps to (150, 200).
     */
    private fun mapEventPoint(event: MotionEvent, displayMatrix: Matrix, output: FloatArray) {
        val inversMatrix = Matrix(displayMatrix)
        displayMatrix.invert(inversMatrix)
        output[0] = event.x
        output[1] = event.y
        inversMatrix.mapPoints(output)
    }

    /**
     * Returns null until updateLayout has set both points. The flag compares by x and y, so it is
     * true only when start is the very first candidate point and end is the very last.
     */
    fun getSelection(): TextBlocksSelection? {
        val start = selectionState.startPoint
        val end = selectionState.endPoint
        return if (start != null && end != null) {
            TextBlocksSelection(
                start = start,
                end = end,
                textBlocks = selectionState.lines,
                startAndEndMatchFirstAndLastControlsPosition = (selectionState.words.firstOrNull() == start && selectionState.words.lastOrNull() == end),
            )
        } else {
            null
        }
    }

    /**
     * Fits OCR boxes to the view the way a centered image is fitted. Example: view 1000x2000 and
     * bitmap 500x500 give widthDiff 2 and heightDiff 4, so width limits and offsetY = (2000 -
     * 2*500)/2 = 500.
     */
    private fun updateLayout(image: Drawable?) {
        // Padding is excluded, so the fit is computed against the content area only.
        val width = (measuredWidth - paddingLeft - paddingRight).toFloat()
        val height = (measuredHeight - paddingTop - paddingBottom).toFloat()
        val ocrResult = selectionState.ocrResult
        val lines = if (ocrResult.textBlocks.isNotEmpty() && image != null) {
            val bitmapWidth = image.intrinsicWidth
            val bitmapHeight = image.intrinsicHeight
            // A drawable without a positive intrinsic size gives an empty layout, which in turn
            // clears both handle points below.
            if (bitmapWidth > 0 && bitmapHeight > 0) {
                val widthDiff: Float = width / bitmapWidth
                val heightDiff: Float = height / bitmapHeight
                val scaleFactor: Float
                val offsetX: Float
                val offsetY: Float
                // The fit is chosen from the bitmap's aspect ratio, but the scale divides by the
                // OCR page size, so box coordinates are in page units rather than bitmap pixels.
                if (widthDiff < heightDiff) {
                    scaleFactor = width / ocrResult.pageSize.width
                    offsetX = 0f
                    offsetY = (height - width / bitmapWidth * bitmapHeight) / 2
                } else {
                    scaleFactor = height / ocrResult.pageSize.height
                    offsetX = (width - height / bitmapHeight * bitmapWidth) / 2
                    offsetY = 0f
                }
                // Block, line and character boxes are each scaled first and then offset, so the
                // offset is added in view units and is not itself scaled.
                ocrResult.textBlocks.map { textBlock ->
                    val imageBounds = Rect(textBlock.boundingBox).also {
                        it.timesAssign(scaleFactor)
                        it.plusValueAssign(offsetX, offsetY)
                    }
                    val textLines = textBlock.lines.map { textLine ->
                        val textLineBounds = Rect(textLine.boundingBox).also {
                            it.timesAssign(scaleFactor)
                            it.plusValueAssign(offsetX, offsetY)
                        }
                        val textSymbols = textLine.elements.map { textElement ->
                            val bounds = Rect(textElement.bounds).also {
                                it.timesAssign(scaleFactor)
                                it.plusValueAssign(offsetX, offsetY)
                            }
                            TextChar(bounds, textElement.value)
                        }
                        TextLine2(textLineBounds, textSymbols)
                    }
                    TextBlock2(imageBounds, textLines)
                }
            } else {
                emptyList()
            }
        } else {
            emptyList()
        }
        selectionState.lines = lines
        // Each character gives its left and right edge at its line's bottom, in block, line and
        // character order. A line of 3 characters thus adds 6 points, and neighbouring characters
        // can add points that nearly coincide.
        val points = lines.flatMap {
            it.lines.flatMap { textLine ->
                textLine.elements.flatMap { chars ->
                    listOf(
                        PointF(chars.bounds.left.toFloat(), textLine.boundingBox.bottom.toFloat()),
                        PointF(chars.bounds.right.toFloat(), textLine.boundingBox.bottom.toFloat()),
                    )
                }
            }
        }
        selectionState.words = points
        val selection = ocrResult.selection
        if (points.isNotEmpty() && selection != null) {
            // Non-negative indices count into points, two per character; a negative index asks for
            // the default point instead.
            selectionState.startPoint = if (selection.start >= 0) {
                points[selection.start]
            } else {
                points.first()
            }
            selectionState.endPoint = if (selection.end >= 0) {
                points[selection.end]
            } else {
                // Bottom-most, then right-most point
                points.maxWithOrNull(
                    Comparator<PointF> { first, second ->
                        if (first.y != second.y) first.y.compareTo(second.y) else first.x.compareTo(second.x)
                    },
                )
            }
        } else {
            // With both points cleared, nothing is highlighted, no handles are drawn and
            // getSelection returns null.
            selectionState.startPoint = null
            selectionState.endPoint = null
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The snapshot lets the highlight and handles follow the current zoom and pan, and onTouch
        // reuses it for hit testing.
        matrix.set(attacher.displayMatrix)
        val startPoint = selectionState.startPoint
        val endPoint = selectionState.endPoint

        if (startPoint != null && endPoint != null) {
            val selection = SelectionGeometry(startPoint, endPoint)
            selectionState.lines.forEach { block ->
                block.lines.forEach { line ->
                    SelectionState.clipToSelection(selection, startPoint, endPoint, line)?.let { clippedBounds ->
                        matrix.mapRect(clippedBounds)
                        canvas.drawRect(clippedBounds, selectionState.paint)
                    }
                }
            }
        }
        cursorsDrawer.apply {
            // The start handle takes a START variant when its width fits left of the point, and an
            // END variant otherwise. It flips to a TOP variant when its height would run past the
            // bottom. For example, x = 20 with a 48-wide drawable gives 20 - 48 <= 0, so an END
            // variant is used.
            selectionState.startPoint?.let {
                touchPoint[0] = it.x
                touchPoint[1] = it.y
                matrix.mapPoints(touchPoint)
                val x = touchPoint[0]
                val y = touchPoint[1]
                val drawable: Drawable
                val position: CursorPosition
                when {
                    // Every size test uses startBottomDrawable's intrinsic size, whichever
                    // drawable is finally drawn.
                    x - startBottomDrawable.intrinsicWidth > 0 && y + startBottomDrawable.intrinsicHeight > canvas.height -> {
                        position = CursorPosition.START_TOP
                        drawable = startTopDrawable
                    }
                    x - startBottomDrawable.intrinsicWidth > 0 -> {
                        position = CursorPosition.START_BOTTOM
                        drawable = startBottomDrawable
                    }
                    x - startBottomDrawable.intrinsicWidth <= 0 && y + startBottomDrawable.intrinsicHeight > canvas.height -> {
                        position = CursorPosition.END_TOP
                        drawable = endTopDrawable
                    }
                    else -> {
                        position = CursorPosition.END_BOTTOM
                        drawable = endBottomDrawable
                    }
                }
                drawable.bounds = cursorBounds(x, y, position)
                drawable.draw(canvas)
            }
            // The end handle mirrors the start rules: it switches to a START variant when its
            // width would run past the right edge of the canvas.
            selectionState.endPoint?.let {
                touchPoint[0] = it.x
                touchPoint[1] = it.y
                matrix.mapPoints(touchPoint)
                val x = touchPoint[0]
                val y = touchPoint[1]
                val drawable: Drawable
                val position: CursorPosition
                when {
                    x + startBottomDrawable.intrinsicWidth > canvas.width && y + startBottomDrawable.intrinsicHeight > canvas.height -> {
                        position = CursorPosition.START_TOP
                        drawable = startTopDrawable
                    }
                    x + startBottomDrawable.intrinsicWidth > canvas.width -> {
                        position = CursorPosition.START_BOTTOM
                        drawable = startBottomDrawable
                    }
                    x + startBottomDrawable.intrinsicWidth <= canvas.width && y + startBottomDrawable.intrinsicHeight > canvas.height -> {
                        position = CursorPosition.END_TOP
                        drawable = endTopDrawable
                    }
                    else -> {
                        position = CursorPosition.END_BOTTOM
                        drawable = endBottomDrawable
                    }
                }
                drawable.bounds = cursorBounds(x, y, position)
                drawable.draw(canvas)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (Timber.treeCount > 0) {
            Timber.d("onSizeChanged w $w, h $h, oldw $oldw, oldh $oldh")
        }
        // A new size changes the fit scale and offsets, so every box and candidate point is
        // rebuilt.
        updateLayout(drawable)
    }

    /**
     * Returning true consumes the event before the zoom attacher sees it; events that nothing
     * claims fall through to the attacher at the end.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (Timber.treeCount > 0) {
            Timber.d("Action actionDone ${event.action}")
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Hit-test the cursor handles around the selection points
                val start = selectionState.startPoint
                // The hit test repeats the onDraw placement rules, so the touchable box matches
                // the drawn handle; it uses view width and height in place of the canvas size.
                val startTouched = start != null && run {
                    touchPoint[0] = start.x
                    touchPoint[1] = start.y
                    matrix.mapPoints(touchPoint)
                    val sx = touchPoint[0]
                    val sy = touchPoint[1]
                    val cursorDrawable = cursorsDrawer.startBottomDrawable
                    val position = when {
                        sx - cursorDrawable.intrinsicWidth > 0 && sy + cursorDrawable.intrinsicHeight > height -> CursorPosition.START_TOP
                        sx - cursorDrawable.intrinsicWidth > 0 -> CursorPosition.START_BOTTOM
                        sx - cursorDrawable.intrinsicWidth <= 0 && sy + cursorDrawable.intrinsicHeight > height -> CursorPosition.END_TOP
                        else -> CursorPosition.END_BOTTOM
                    }
                    // Handle bounds are in view space, so the raw event coordinates are tested
                    // directly, without inverse mapping.
                    cursorsDrawer.cursorBounds(sx, sy, position).contains(event.x.toInt(), event.y.toInt())
                }
                val end = selectionState.endPoint
                controlState = when {
                    // When both handle boxes contain the touch, the start handle wins.
                    startTouched -> SelectionControlState.StartDraging
                    end != null && run {
                        touchPoint[0] = end.x
                        touchPoint[1] = end.y
                        matrix.mapPoints(touchPoint)
                        val ex = touchPoint[0]
                        val ey = touchPoint[1]
                        val cursorDrawable = cursorsDrawer.startBottomDrawable
                        val position = when {
                            ex + cursorDrawable.intrinsicWidth > width && ey + cursorDrawable.intrinsicHeight > height -> CursorPosition.START_TOP
                            ex + cursorDrawable.intrinsicWidth > width -> CursorPosition.START_BOTTOM
                            ex + cursorDrawable.intrinsicWidth <= width && ey + cursorDrawable.intrinsicHeight > height -> CursorPosition.END_TOP
                            else -> CursorPosition.END_BOTTOM
                        }
                        cursorsDrawer.cursorBounds(ex, ey, position).contains(event.x.toInt(), event.y.toInt())
                    } -> SelectionControlState.EndDraging
                    else -> SelectionControlState.NothingSelect
                }
                // Every ACTION_DOWN reports true, whether or not a handle was hit.
                onEndSelection?.invoke(true)
                if (controlState != SelectionControlState.NothingSelect) {
                    // Stops an enclosing parent from taking over the drag; returning here also
                    // keeps the attacher from panning while a handle moves.
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    return true
                }
                if (gestureDetector.onTouchEvent(event)) return true
            }
            MotionEvent.ACTION_UP -> {
                // Every ACTION_UP reports false.
                onEndSelection?.invoke(false)
                when (controlState) {
                    SelectionControlState.StartDraging, SelectionControlState.EndDraging -> {
                        // Gives touch interception back to the parent once the drag ends.
                        v.parent?.requestDisallowInterceptTouchEvent(false)
                        controlState = SelectionControlState.NothingSelect
                        return true
                    }
                    SelectionControlState.NothingSelect -> if (gestureDetector.onTouchEvent(event)) return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // The move is mapped into layout space so it can be compared with the candidate
                // points.
                mapEventPoint(event, matrix, touchPoint)
                when (controlState) {
                    SelectionControlState.StartDraging -> {
                        val point = PointF(touchPoint[0], touchPoint[1])
                        // The opposite handle is passed as previousPoint; the origin is used if
                        // that handle is missing.
                        val nearestPoint = SelectionState.nearestPoint(
                            point = point,
                            previousPoint = selectionState.endPoint ?: PointF(0f, 0f),
                            points = selectionState.words,
                        )
                        val previousStart = selectionState.startPoint
                        selectionState.startPoint = nearestPoint
                        // If the dragged start crosses past the end, ensureOrdered swaps the
                        // points, so the finger now holds the end handle and controlState flips to
                        // match.
                        val swapped = selectionState.ensureOrdered()
                        val changed = previousStart != selectionState.startPoint
                        if (swapped) {
                            controlState = SelectionControlState.EndDraging
                        }
                        // Redraw and notification happen only when the snapped point actually
                        // changes, so small moves within the same candidate do nothing.
                        if (changed) {
                            onEndSelection?.invoke(true)
                            invalidate()
                        }
                        return true
                    }
                    SelectionControlState.EndDraging -> {
                        val point = PointF(touchPoint[0], touchPoint[1])
                        val nearestPoint = SelectionState.nearestPoint(
                            point = point,
                            previousPoint = selectionState.startPoint ?: PointF(0f, 0f),
                            points = selectionState.words,
                        )
                        val previousEnd = selectionState.endPoint
                        selectionState.endPoint = nearestPoint
                        val swapped = selectionState.ensureOrdered()
                        val changed = previousEnd != selectionState.endPoint
                        // Mirrors the start case: once the points are swapped, the finger is
                        // moving the start handle.
                        if (swapped) {
                            controlState = SelectionControlState.StartDraging
                        }
                        if (changed) {
                            onEndSelection?.invoke(true)
                            invalidate()
                        }
                        return true
                    }
                    SelectionControlState.NothingSelect -> if (gestureDetector.onTouchEvent(event)) return true
                }
            }
            else -> {
                // ACTION_CANCEL reports false like ACTION_UP; other actions go only to the
                // detector and then the attacher.
                if (event.action == MotionEvent.ACTION_CANCEL) {
                    onEndSelection?.invoke(false)
                }
                if (gestureDetector.onTouchEvent(event)) return true
            }
        }
        // The attacher applies zoom and pan for every event not consumed above.
        if (attacher.onTouch(v, event)) return true

        return false
    }

    override fun setImageDrawable(drawable: Drawable?) {
        if (Timber.treeCount > 0) {
            Timber.d("setImageDrawable ${drawable?.hashCode() ?: "null"}")
        }
        super.setImageDrawable(drawable)
        // An XML src is set by the super constructor, before this class's fields exist; onSizeChanged lays it out.
        @Suppress("SENSELESS_COMPARISON")
        if (selectionState == null) return
        // A new drawable can have a different intrinsic size, so the boxes are fitted again.
        updateLayout(drawable)
    }

    fun setRecognizedTextOverlayData(overlayData: RecognizedTextOverlayData) {
        // The OCR result must be stored before updateLayout, which reads it to build the blocks
        // and points.
        selectionState.ocrResult = overlayData
        updateLayout(drawable)
        invalidate()
        // Listeners get false once the new text is laid out and a redraw is requested.
        onEndSelection?.invoke(false)
    }
}
