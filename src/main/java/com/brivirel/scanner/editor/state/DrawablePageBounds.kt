/*
 * Holds one page's four-corner outline as eight interleaved x,y floats in view pixels, lets the
 * user drag one corner or a whole edge inside the image bounds, and draws the outline, its handles
 * and a magnifier. A touch goes from onTouchEvent through startDrag or startCornerDrag into a
 * scratch copy. That copy is checked by isValidPolygon, copied back into points, mapped into
 * originalPoints by applyMatrix, turned into dragPath by updatePath, and announced through
 * onUpdate. When a gesture ends on an invalid shape, a 200 ms animation moves the affected points
 * back to where they were before the shape broke, and its end listener settles the exact values.
 * setTransform or setPageSize must run first, because until then points hold the -1 sentinel and
 * every handle draw and hit test skips.
 */
package com.brivirel.scanner.editor.state

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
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
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import com.brivirel.scanner.basescanner.utils.dpToPx

/**
 * Two coordinate spaces are kept: points is in view pixels and originalPoints is the same quad
 * after mapMatrix. setTransform and setPageSize refill points from originalPoints, and applyMatrix
 * writes originalPoints back after each change. The segmentCheck and isDegenerate callbacks share
 * in deciding validity; isDegenerate receives only this instance, not the array under test.
 */
class DrawablePageBounds(
    val pageId: String,
    val originalPoints: FloatArray,
    val rotatable: Boolean,
    val fillPaint: Paint,
    val strokePaint: Paint,
    val outlinePaint: Paint,
    val cornerHandle: Drawable,
    private val rotateHandle: Drawable,
    private val anchorDrawable: Drawable,
    private val onPageClick: (String) -> Unit,
    private val mapMatrix: Matrix,
    private val onUpdate: () -> Unit,
    val drawableProvider: () -> Drawable?,
    val padding: Float,
    val canvas: Canvas,
    val borderPaint: Paint,
    val dotPaint: Paint,
    val radius: Float,
    val handleSize: Int,
    val deleteBitmap: Bitmap,
    val clipPath: Path,
    val magnifierMatrix: Matrix,
    val invertedMatrix: Matrix,
    val bitmapPaint: Paint,
    private val segmentCheck: (DrawablePageBounds, PointF, PointF) -> Boolean,
    private val isDegenerate: (DrawablePageBounds) -> Boolean,
    private val onDelete: (String) -> Unit,
    val onFinish: () -> Unit,
    private val onEdited: () -> Unit,
) {
    /**
     * Corners laid out as x0,y0,x1,y1,x2,y2,x3,y3. A -1 in the first slot means no position has
     * been set yet, and the drawing and hit-test code checks points[0] for it.
     */
    val points = FloatArray(8) { -1f }
    /**
     * Scratch copy that a drag edits and validates before copying it into points. It is refreshed
     * from points at the start of every drag.
     */
    private val draggedPoints = FloatArray(8) { -1f }
    /**
     * Closed quad through the four corners, rebuilt by updateClipPath. drawMagnifier transforms it
     * temporarily and then undoes the transform.
     */
    val dragPath = Path()
    /**
     * False while the current shape fails isValidPolygon. It selects strokePaint instead of
     * fillPaint and makes ACTION_UP animate back.
     */
    var isValid = true
    /**
     * Together with startIndex, holds the dragged corner's position just before the move that
     * first made the shape invalid; animateRevert moves the corner back there.
     */
    private val startPointA = PointF()
    /**
     * startPointB and startPointC, with endIndex and endOppositeIndex, record both ends of a
     * dragged edge at the same moment, for animateCornerSwap.
     */
    private val startPointB = PointF()
    private val startPointC = PointF()
    /**
     * These indexes are never cleared once set. They are -1 only until the first invalid move, and
     * the matching animation returns early while they are -1.
     */
    private var startIndex = -1
    private var endIndex = -1
    private var endOppositeIndex = -1
    private val interpolator = AccelerateInterpolator()
    /**
     * Running revert animation; a new drag cancels it.
     */
    private var animator: ValueAnimator? = null
    /**
     * Zoom factor of the magnifier. It halves the sampled source square and doubles the size of
     * the drawn outline.
     */
    val magnifierScale = 2f
    val magnifierSrcRect = Rect()
    val magnifierDstRect = Rect()
    var tempMatrix = Matrix()
    var rotatePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Distance in pixels from the first edge's midpoint to the rotate handle's centre.
     */
    private val deleteBtnOffset: Int by lazy { 16.dpToPx }
    val shadowOffset: Int by lazy { 1.dpToPx }
    /**
     * Smallest allowed distance between any two corners, set by setTransform or setPageSize. At 0
     * the spacing check never fails.
     */
    var scale = 0f
    /**
     * Size of the displayed image in view pixels. drawMagnifier uses it to place the image inside
     * the canvas and to scale view pixels to bitmap pixels.
     */
    var width = 0
    var height = 0
    /**
     * Mutated copy of the rotate handle, so that tinting it black for the shadow leaves
     * rotateHandle itself unchanged. It is null when the drawable has no constant state.
     */
    private var tintedRotateDrawable = rotateHandle.constantState
        ?.newDrawable()
        ?.mutate()
    /**
     * anchorDrawable rasterised once at its intrinsic size, so it can be drawn rotated at each
     * edge.
     */
    var rotateBitmap: Bitmap? = anchorDrawable.toBitmap(anchorDrawable.intrinsicWidth, anchorDrawable.intrinsicHeight)
    /**
     * Corner moved by a single-corner drag, or -1 when none is. While it is set, the magnifier
     * layer is drawn, centred on firstTouchPoint, which holds the clamped touch.
     */
    var dragIndex = -1
    var firstTouchPoint: PointF? = null
    private var secondTouchPoint: PointF? = null
    /**
     * Set on ACTION_DOWN over the rotate handle. A click fires only if ACTION_UP also lands on the
     * handle.
     */
    private var pressedOnButton = false
    var onDragEnd: (() -> Unit)? = null
    /**
     * When true, a down anywhere drags corner 2 with corners 1 and 3 following it, and the handles
     * are hidden. ACTION_UP of a drag switches it off.
     */
    var cropMode: Boolean = false
    /**
     * Start and end corners of the edge being dragged by its midpoint, or -1 when no edge drag is
     * active.
     */
    private var cornerIndex = -1
    private var oppositeIndex = -1

    init {
        // The shadow copy is tinted black once, here. drawCentered draws it beneath the rotate
        // handle.
        tintedRotateDrawable?.let {
            DrawableCompat.setTint(it, Color.BLACK)
        }
    }

    /**
     * Each run of three consecutive corners, wrapping round, must have a non-negative cross
     * product of its two edges. With y pointing down, the screen-clockwise order
     * (0,0),(10,0),(10,10),(0,10) gives 10*10 = 100 at the first triple and passes. The reverse
     * order gives -100 and fails, and collinear triples give 0 and pass.
     */
    private fun isConvex(points: FloatArray): Boolean {
        val n = points.size / 2
        for (i in 0 until n) {
            val a = (i * 2) % points.size
            val b = ((i + 1) * 2) % points.size
            val c = ((i + 2) * 2) % points.size
            val ax = points[a].toDouble()
            val ay = points[a + 1].toDouble()
            val bx = points[b].toDouble()
            val by = points[b + 1].toDouble()
            val cx = points[c].toDouble()
            val cy = points[c + 1].toDouble()
            val cross = (bx - ax) * (cy - by) - (by - ay) * (cx - bx)
            if (cross < 0.0) return false
        }
        return true
    }

    private fun isValidPolygon(points: FloatArray, index: Int): Boolean {
        // index is the even x slot of the moved corner. Evaluation stops at the first test that
        // fails.
        return hasMinSpacing(points) && isConvex(points) && isValidSegment(points, index)
    }

    /**
     * Draw order: the path fill and outline first, then the corner, edge and rotate handles
     * (skipped in crop mode), and the magnifier layer last, so it lies on top.
     */
    fun drawAll(canvas: Canvas) {
        drawFillAndStroke(canvas)
        if (!cropMode) {
            drawCorners(canvas, drawableProvider())
            drawCornerBitmaps(canvas, drawableProvider())
            drawRotateHandle(canvas, drawableProvider())
        }
        drawMagnifierLayer(canvas)
    }

    private fun drawCorners(canvas: Canvas, drawable: Drawable?) {
        // drawable is checked only for null; the handle drawn at each corner is always
        // cornerHandle.
        if (drawable != null && points[0] != -1f) {
            val n = points.size / 2
            for (i in 0 until n) {
                val px = points[i * 2]
                val py = points[i * 2 + 1]
                drawCentered(canvas, cornerHandle, px, py)
            }
        }
    }

    /**
     * Compares all six pairs of corners. With scale 20, corners at (0,0) and (12,16) are exactly
     * 20 apart and pass, while (0,0) and (12,15) are about 19.2 apart and fail.
     */
    private fun hasMinSpacing(points: FloatArray): Boolean {
        val n = points.size / 2
        for (i in 0 until n - 1) {
            for (j in i + 1 until n) {
                val ax = points[i * 2 % points.size]
                val ay = points[i * 2 % points.size + 1]
                val bx = points[j * 2 % points.size]
                val by = points[j * 2 % points.size + 1]
                val dist = hypot(bx - ax.toDouble(), by - ay.toDouble())
                if (dist < scale) {
                    return false
                }
            }
        }
        return true
    }

    private fun drawPath(canvas: Canvas, paint: Paint) {
        canvas.drawPath(dragPath, paint)
    }

    private fun drawRotatedBitmap(
        canvas: Canvas,
        bitmap: Bitmap,
        dx: Float,
        dy: Float,
        angleDeg: Double,
    ) {
        // The matrix steps run in order: move the bitmap's centre (integer half size) to the
        // origin, rotate about it by angleDeg, then move it to (dx, dy). The bitmap ends up
        // centred on that point at that angle.
        tempMatrix.reset()
        tempMatrix.postTranslate(-(bitmap.width / 2).toFloat(), -(bitmap.height / 2).toFloat())
        tempMatrix.postRotate(angleDeg.toFloat())
        tempMatrix.postTranslate(dx, dy)
        canvas.drawBitmap(bitmap, tempMatrix, rotatePaint)
    }

    fun drawCentered(
        canvas: Canvas,
        drawable: Drawable,
        cx: Float,
        cy: Float,
        isShadow: Boolean = false,
    ) {
        // Bounds come from the intrinsic size using integer halves, so an odd width of 25 gives a
        // box about 24 pixels wide.
        val halfWidth = drawable.intrinsicWidth / 2
        val halfHeight = drawable.intrinsicHeight / 2
        val left = cx - halfWidth
        val top = cy - halfHeight
        val right = cx + halfWidth
        val bottom = cy + halfHeight
        // The shadow is always the black rotate-handle copy, whatever drawable is passed. It is
        // drawn first, shifted right and down by shadowOffset, so it sits beneath the drawable.
        if (isShadow) {
            val shadowDrawable = tintedRotateDrawable
            if (shadowDrawable != null) {
                shadowDrawable.setBounds(
                    left.toInt() + shadowOffset,
                    top.toInt() + shadowOffset,
                    right.toInt() + shadowOffset,
                    bottom.toInt() + shadowOffset
                )
                shadowDrawable.draw(canvas)
            }
        }
        drawable.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        drawable.draw(canvas)
    }

    /**
     * Returns true when the event was used. Every moved point is clamped to imageBounds. A false
     * result on ACTION_DOWN means the touch hit no handle of this page.
     */
    fun onTouchEvent(event: MotionEvent, imageBounds: RectF): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (cropMode) {
                    // In crop mode, any down point starts a drag of corner 2, whatever lies under
                    // the finger.
                    startDrag(event, 2)
                } else {
                    // This local shadows the cornerIndex field. Here it is a corner hit, while the
                    // field belongs to edge drags started by startCornerDrag. Corners take
                    // priority over edge midpoints, and midpoints over the rotate handle.
                    val cornerIndex = findCornerIndex(event.x, event.y)
                    val midIndex = findMidpointIndex(event.x, event.y)
                    pressedOnButton = isOnRotateHandle(event.x, event.y)
                    when {
                        cornerIndex != -1 -> startDrag(event, cornerIndex)
                        midIndex != -1 -> startCornerDrag(event, midIndex)
                        // The down is consumed so that the matching up can be tested as a click.
                        pressedOnButton -> return true
                        else -> return false
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                when {
                    dragIndex != -1 -> {
                        // Single-corner drag: clamp the touch, write it into the scratch copy,
                        // then validate the copy.
                        val x = min(max(event.x, imageBounds.left), imageBounds.right)
                        val y = min(max(event.y, imageBounds.top), imageBounds.bottom)
                        firstTouchPoint?.set(x, y)

                        val draggedPointsIndex = dragIndex * 2
                        draggedPoints[draggedPointsIndex] = x
                        draggedPoints[draggedPointsIndex + 1] = y
                        if (cropMode) {
                            // Corner 1 takes the new x and corner 3 the new y. With corner 0
                            // fixed, a quad that was an axis-aligned rectangle stays one.
                            draggedPoints[2] = x
                            draggedPoints[7] = y
                        }
                        val valid = isValidPolygon(draggedPoints, draggedPointsIndex)
                        // Only the change from valid to invalid records the revert target. At this
                        // point points still holds the position from before this move, because the
                        // copy happens afterwards.
                        if (!valid && isValid) {
                            startIndex = dragIndex
                            startPointA.set(
                                points[draggedPointsIndex],
                                points[draggedPointsIndex + 1]
                            )
                        }
                        isValid = valid

                        // An invalid shape is still shown, drawn with strokePaint. applyMatrix,
                        // updatePath and onUpdate then bring originalPoints, dragPath and the
                        // listeners up to date, in that order.
                        draggedPoints.copyInto(points)
                        applyMatrix()
                        updatePath()
                        onUpdate()
                    }

                    cornerIndex != -1 -> {
                        val x = min(max(event.x, imageBounds.left), imageBounds.right)
                        val y = min(max(event.y, imageBounds.top), imageBounds.bottom)
                        secondTouchPoint?.set(x, y)

                        val cornerXIndex = cornerIndex * 2
                        val oppositeXIndex = oppositeIndex * 2

                        // Both ends are shifted by the touch position minus this centre of the
                        // edge, so the centre follows the finger. Taking the centre of
                        // (100,50)-(200,50) as (150,50), a touch at (160,70) moves the ends to
                        // (110,70) and (210,70).
                        val (currentCenterPointX, currentCenterPointY) = GeometryUtils.midOffset(
                            draggedPoints[cornerXIndex],
                            draggedPoints[cornerXIndex + 1],
                            draggedPoints[oppositeXIndex],
                            draggedPoints[oppositeXIndex + 1]
                        )

                        var newXA = x + draggedPoints[cornerXIndex] - currentCenterPointX
                        var newYA = y + draggedPoints[cornerXIndex + 1] - currentCenterPointY
                        val newXB = x + draggedPoints[oppositeXIndex] - currentCenterPointX
                        val newYB = y + draggedPoints[oppositeXIndex + 1] - currentCenterPointY

                        val newXACrop = min(max(newXA, imageBounds.left), imageBounds.right)
                        val newYACrop = min(max(newYA, imageBounds.top), imageBounds.bottom)
                        val newXBCrop = min(max(newXB, imageBounds.left), imageBounds.right)
                        val newYBCrop = min(max(newYB, imageBounds.top), imageBounds.bottom)

                        // both ends of the edge move together so the edge keeps its shape
                        var movedXB = newXB
                        var movedYB = newYB

                        // When an end leaves imageBounds, the same correction is added to both
                        // ends. With a left bound of 0, newXA -10 and newXB 50 give a shift of 10,
                        // so the ends land at 0 and 60.
                        if (newXACrop != newXA) {
                            val diffX = newXACrop - newXA
                            newXA += diffX
                            movedXB += diffX
                        }
                        if (newXBCrop != newXB) {
                            val diffX = newXBCrop - newXB
                            newXA += diffX
                            movedXB += diffX
                        }

                        if (newYACrop != newYA) {
                            val diffY = newYACrop - newYA
                            newYA += diffY
                            movedYB += diffY
                        }
                        if (newYBCrop != newYB) {
                            val diffY = newYBCrop - newYB
                            newYA += diffY
                            movedYB += diffY
                        }

                        draggedPoints[cornerXIndex] = newXA
                        draggedPoints[cornerXIndex + 1] = newYA
                        draggedPoints[oppositeXIndex] = movedXB
                        draggedPoints[oppositeXIndex + 1] = movedYB

                        // Each moved end is validated at its own x slot, and the shape is valid
                        // only if both checks pass.
                        val valid = isValidPolygon(draggedPoints, oppositeXIndex) &&
                                isValidPolygon(draggedPoints, cornerXIndex)

                        if (!valid && isValid) {
                            startPointB.set(
                                points[cornerXIndex],
                                points[cornerXIndex + 1]
                            )
                            startPointC.set(
                                points[oppositeXIndex],
                                points[oppositeXIndex + 1]
                            )
                            endIndex = cornerIndex
                            endOppositeIndex = oppositeIndex
                        }

                        isValid = valid

                        draggedPoints.copyInto(points)
                        applyMatrix()
                        updatePath()
                        onUpdate()
                    }

                    // The finger went down on the rotate handle, so movement is consumed but
                    // changes nothing.
                    pressedOnButton -> {
                        // nothing
                    }

                    else -> return false
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A crop gesture that ends invalid, with corner 0 on the recorded revert target,
                // deletes the page through onDelete. It then returns at once, leaving dragIndex
                // and cropMode as they were.
                if (cropMode && !isValid &&
                    points[0] == startPointA.x && points[1] == startPointA.y
                ) {
                    onDelete(pageId)
                    return true
                }
                if (dragIndex != -1) {
                    if (cropMode && isValid) {
                        // A valid crop rectangle is reordered into top-left, top-right,
                        // bottom-right, bottom-left before it is mapped and redrawn.
                        updateBoundingQuad()
                        applyMatrix()
                        updatePath()
                    }
                    dragIndex = -1
                    firstTouchPoint = null
                    // An invalid shape animates back, and its animation end listener calls
                    // onDragEnd later. A valid shape reports onDragEnd at once.
                    if (!isValid) {
                        animateRevert()
                    } else {
                        onDragEnd?.invoke() ?: Unit
                    }
                    onUpdate()
                    if (cropMode) {
                        cropMode = false
                    }
                    // onFinish runs after crop mode has been switched off.
                    onFinish()
                } else if (cornerIndex != -1) {
                    cornerIndex = -1
                    oppositeIndex = -1
                    secondTouchPoint = null
                    if (!isValid) {
                        animateCornerSwap()
                    } else {
                        onDragEnd?.invoke() ?: Unit
                    }
                    onUpdate()
                    // Only an edge drag reports onEdited.
                    onEdited()
                } else {
                    // A click on the rotate handle needs both the down and the up on it, and no
                    // cancel. Otherwise the event is reported as unused.
                    if (event.action == MotionEvent.ACTION_CANCEL || !pressedOnButton || !isOnRotateHandle(event.x, event.y)) {
                        pressedOnButton = false
                        return false
                    }
                    pressedOnButton = false
                    onPageClick(pageId)
                }
            }

            else -> return false
        }
        return true
    }

    /**
     * Box hit test around each corner, half the handle's intrinsic width wide, inclusive in x and
     * strict in y. When handles overlap, the lowest index wins.
     */
    private fun findCornerIndex(x: Float, y: Float): Int {
        if (points[0] == -1f) return -1
        val radius = cornerHandle.intrinsicWidth / 2
        val n = points.size / 2
        for (i in 0 until n) {
            if (abs(points[i * 2] - x) <= radius && abs(points[i * 2 + 1] - y) < radius) return i
        }
        return -1
    }

    /**
     * Edge i runs from corner i to corner i+1. For i = 3, (3*2+1)+1 = 8 reaches the array size, so
     * the edge wraps to corner 0. The hit box is half of anchorDrawable's intrinsic width, and the
     * edge index returned becomes the start corner in startCornerDrag.
     */
    private fun findMidpointIndex(x: Float, y: Float): Int {
        if (points[0] == -1f) return -1
        val radius = anchorDrawable.intrinsicWidth / 2
        val n = points.size / 2
        for (i in 0 until n) {
            val (midX, midY) = if ((i * 2 + 1) + 1 >= points.size) {
                Pair(0, 1)
            } else {
                Pair(((i + 1) * 2), ((i + 1) * 2) + 1)
            }.let { (x1, y1) ->
                GeometryUtils.midOffset(
                    points[i * 2],
                    points[i * 2 + 1],
                    points[x1],
                    points[y1]
                )
            }
            if (abs(midX - x) <= radius && abs(midY - y) < radius) return i
        }
        return -1
    }

    private fun isOnRotateHandle(x: Float, y: Float): Boolean {
        // Always false for pages that are not rotatable, or before any points are set.
        if (points[0] == -1f || !rotatable) return false
        val radius = rotateHandle.intrinsicWidth / 2
        val (btnX, btnY) = getRotateHandleCenter()
        return abs(btnX - x) <= radius && abs(btnY - y) < radius
    }

    /**
     * Each slot starts at corner 0 and is replaced only by a corner that lies at least as far in
     * both directions. Corners (x0,y0),(x2,y0),(x2,y2),(x0,y2) with x2<x0 and y2<y0 become
     * (x2,y2),(x0,y2),(x0,y0),(x2,y0), the same rectangle in screen-clockwise order from the
     * top-left.
     */
    private fun updateBoundingQuad() {
        val n = points.size / 2
        var topLeft = Pair(points[0], points[1])
        var topRight = Pair(points[0], points[1])
        var bottomRight = Pair(points[0], points[1])
        var bottomLeft = Pair(points[0], points[1])

        for (i in 0 until n) {
            val x = points[i * 2]
            val y = points[i * 2 + 1]

            if (x <= topLeft.first && y <= topLeft.second) {
                topLeft = Pair(x, y)
            }
            if (x >= topRight.first && y <= topRight.second) {
                topRight = Pair(x, y)
            }
            if (x >= bottomRight.first && y >= bottomRight.second) {
                bottomRight = Pair(x, y)
            }
            if (x <= bottomLeft.first && y >= bottomLeft.second) {
                bottomLeft = Pair(x, y)
            }
        }

        floatArrayOf(
            topLeft.first, topLeft.second,
            topRight.first, topRight.second,
            bottomRight.first, bottomRight.second,
            bottomLeft.first, bottomLeft.second
        ).copyInto(points)
    }

    /**
     * Draws rotateBitmap once per edge, with the same wrap for edge 3 as findMidpointIndex.
     * GeometryUtils.midOffsetWithAngle gives the position pair, held in cx, and the angle, held in
     * cy and passed as degrees.
     */
    private fun drawCornerBitmaps(canvas: Canvas, drawable: Drawable?) {
        if (drawable != null && points[0] != -1f) {
            val n = points.size / 2
            for (i in 0 until n) {
                val (cx, cy) = if ((i * 2 + 1) + 1 >= points.size) {
                    Pair(0, 1)
                } else {
                    Pair(((i + 1) * 2), ((i + 1) * 2) + 1)
                }.let { (x1, y1) ->
                    GeometryUtils.midOffsetWithAngle(
                        points[i * 2],
                        points[i * 2 + 1],
                        points[x1],
                        points[y1]
                    )
                }
                rotateBitmap?.let {
                    drawRotatedBitmap(
                        canvas,
                        it,
                        cx.first,
                        cx.second,
                        cy
                    )
                }
            }
        }
    }

    private fun drawRotateHandle(canvas: Canvas, drawable: Drawable?) {
        // Drawn only for rotatable pages, with the black shadow beneath it.
        if (drawable != null && points[0] != -1f && rotatable) {
            val (cx, cy) = getRotateHandleCenter()
            drawCentered(canvas, rotateHandle, cx, cy, true)
        }
    }

    /**
     * For points (0,0) and (100,0), the perpendicular is (0,-100) with length 100, so the centre
     * is (50, -deleteBtnOffset), above the first edge on screen. If the first two corners
     * coincide, len is 0 and the division yields NaN.
     */
    fun getRotateHandleCenter(): Pair<Float, Float> {
        val x0 = points[0]
        val y0 = points[1]
        val x1 = points[2]
        val y1 = points[3]
        // перпендикуляр к вектору (x0,y0)->(x1,y1)
        val dx = y1 - y0
        val dy = -(x1 - x0)
        val len = sqrt((dx * dx) + (dy * dy))
        val offsetX = dx * deleteBtnOffset / len
        val offsetY = dy * deleteBtnOffset / len
        // центр отрезка (x0,y0)->(x1,y1)
        val midX = (x0 + x1) / 2f + offsetX
        val midY = (y0 + y1) / 2f + offsetY
        return Pair(midX, midY)
    }

    private fun startDrag(event: MotionEvent, index: Int) {
        dragIndex = index
        firstTouchPoint = PointF(event.x, event.y)
        // On Android, cancelling a running animation calls its end listener, which writes the
        // revert target. The snapshot taken next therefore starts from the settled position.
        animator?.cancel()
        points.copyInto(draggedPoints)
        onUpdate()
    }

    private fun startCornerDrag(event: MotionEvent, index: Int) {
        cornerIndex = index
        // Edge i ends at corner i+1, and edge 3 wraps to corner 0.
        oppositeIndex = if (index == 3) 0 else index + 1
        secondTouchPoint = PointF(event.x, event.y)
        animator?.cancel()
        points.copyInto(draggedPoints)
        onUpdate()
    }

    fun setTransform(matrix: Matrix, scale: Float, width: Int, height: Int) {
        // Rebuilds points from originalPoints through matrix. Any change in points not yet written
        // back by applyMatrix is lost.
        originalPoints.copyInto(points)
        matrix.mapPoints(points)
        this.scale = scale
        this.width = width
        this.height = height
    }

    fun setPageSize(scale: Float, width: Int, height: Int) {
        // Same as setTransform but without mapping, so originalPoints are used directly as view
        // coordinates.
        originalPoints.copyInto(points)
        this.scale = scale
        this.width = width
        this.height = height
    }

    /**
     * index is an x slot. prevIndex wraps 0 to 6 and idx wraps 8 to 0, so for corner 3 (slot 6)
     * the edges tested are corner 2 to 3 and corner 3 to 0.
     */
    private fun isValidSegment(points: FloatArray, index: Int): Boolean {
        val n = points.size
        fun idx(i: Int) = i % n
        val prev = prevIndex(index, n)
        val start = PointF(points[idx(prev)], points[idx(prev + 1)])
        val end = PointF(points[idx(index)], points[idx(index + 1)])
        val oppositeStart = PointF(points[idx(index + 2)], points[idx(index + 3)])

        return !isDegenerate(this) &&
                !segmentCheck(this, start, end) &&
                !segmentCheck(this, end, oppositeStart)
    }

    /**
     * pointCount is the array length, so slot 0 maps to the last x slot, 6.
     */
    private fun prevIndex(index: Int, pointCount: Int): Int = when {
        index >= 2 -> index - 2
        else -> pointCount - 2
    }


    /**
     * Moves both ends of the dragged edge over 200 ms, from their current place to startPointB and
     * startPointC. It returns at once if no edge drag has ever become invalid. Start and end
     * values are captured when the animation is built.
     */
    private fun animateCornerSwap() {
        val idx = endIndex
        val opp = endOppositeIndex
        if (idx == -1) return

        val x = points[idx * 2]
        val y = points[idx * 2 + 1]
        val endX = startPointB.x
        val endY = startPointB.y

        val oppX = points[opp * 2]
        val oppY = points[opp * 2 + 1]
        val endXOpp = startPointC.x
        val endYOpp = startPointC.y

        val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
            interpolator = this@DrawablePageBounds.interpolator
            addUpdateListener(
                QuadAnimationUpdateListener(
                    x, endX, y, endY,
                    oppX, endXOpp, oppY, endYOpp,
                    points, idx * 2, idx * 2 + 1, opp * 2, opp * 2 + 1, this@DrawablePageBounds
                )
            )
            addListener(PairPointAnimListener(idx * 2, idx * 2 + 1, endX, endY, opp * 2, opp * 2 + 1, endXOpp, endYOpp))
        }
        animator = valueAnimator
        valueAnimator.start()
    }

    /**
     * Moves the recorded corner back to startPointA over 200 ms, or returns at once if no
     * single-corner drag has ever become invalid.
     */
    private fun animateRevert() {
        val idx = startIndex
        if (idx == -1) return

        val x = points[idx * 2]
        val y = points[idx * 2 + 1]
        val endX = startPointA.x
        val endY = startPointA.y

        val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
            interpolator = this@DrawablePageBounds.interpolator
            addUpdateListener(
                SingleAnimationUpdateListener(
                    x, endX, y, endY,
                    points, idx * 2, idx * 2 + 1, cropMode, this@DrawablePageBounds
                )
            )
            addListener(SinglePointAnimListener(idx * 2, idx * 2 + 1, endX, endY))
        }
        animator = valueAnimator
        valueAnimator.start()
    }

    private fun applyMatrix() {
        // originalPoints is overwritten rather than combined, so it always equals the latest
        // points mapped through mapMatrix.
        points.copyInto(originalPoints)
        mapMatrix.mapPoints(originalPoints)
    }

    private fun drawDot() {
        // Draws into the canvas held by this instance, not the one passed to drawAll. The inset
        // keeps the dot inside the border stroke.
        val inset = (borderPaint.strokeWidth / 2).toInt()
        canvas.drawCircle(radius, radius, radius - inset, dotPaint)
    }

    private fun drawMagnifier(canvas: Canvas, point: PointF) {
        // Runs only for a BitmapDrawable, or a TransitionDrawable that has a BitmapDrawable layer;
        // any other drawable skips the magnifier.
        val drawable = drawableProvider() ?: return
        val bitmapDrawable = when (drawable) {
            is BitmapDrawable -> drawable
            is TransitionDrawable -> findBitmapDrawable(drawable)
            else -> null
        } ?: return

        val edgeDiff = (borderPaint.strokeWidth / 2).toInt()
        // The image is taken as centred in the view canvas. Subtracting this offset and dividing
        // by ratio turns view pixels into bitmap pixels.
        val offsetX = (canvas.width - width) / 2
        val offsetY = (canvas.height - height) / 2
        val ratio = width.toFloat() / bitmapDrawable.intrinsicWidth

        // Half the side of the sampled square, in bitmap pixels. With handleSize 200 and ratio
        // 0.5, 200/0.5 = 400 and 400/4 = 100, so a 200 by 200 bitmap square around the touch fills
        // the destination.
        val sampleSize = ((handleSize / ratio) / (2 * magnifierScale)).toInt()

        val touchX = (point.x - offsetX) / ratio
        val touchY = (point.y - offsetY) / ratio

        val left = (touchX - sampleSize).toInt()
        val top = (touchY - sampleSize).toInt()

        magnifierSrcRect.set(left, top, left + sampleSize * 2, sampleSize * 2 + top)
        // The destination is the size of deleteBitmap, inset by half the border stroke on every
        // side.
        magnifierDstRect.set(edgeDiff, edgeDiff, deleteBitmap.width - edgeDiff, deleteBitmap.height - edgeDiff)

        val saveCount = this.canvas.save()
        this.canvas.clipPath(clipPath)
        this.canvas.drawBitmap(bitmapDrawable.bitmap, magnifierSrcRect, magnifierDstRect, null)

        // Translating by -(point - radius/2) and then scaling by 2 puts the touch point at
        // (radius, radius), the centre of the dot and the border circle.
        val centerX = point.x - (radius / magnifierScale)
        val centerY = point.y - (radius / magnifierScale)
        magnifierMatrix.reset()
        magnifierMatrix.postTranslate(-centerX, -centerY)
        magnifierMatrix.postScale(magnifierScale, magnifierScale)
        magnifierMatrix.invert(invertedMatrix)

        // dragPath is transformed in place and then inverted back, so the outline drawn later in
        // the view is unchanged.
        dragPath.transform(magnifierMatrix)
        this.canvas.drawPath(dragPath, outlinePaint)
        dragPath.transform(invertedMatrix)

        this.canvas.restoreToCount(saveCount)
    }

    private fun drawMagnifierLayer(canvas: Canvas) {
        // Runs only during a single-corner drag, with a known touch point and an available image.
        // Each frame it clears the held canvas to transparent, draws the dot, the magnified image
        // with its outline, and the border into it, then draws deleteBitmap onto the view canvas.
        if (dragIndex == -1) return
        val point = firstTouchPoint ?: return
        drawableProvider() ?: return

        this.canvas.drawColor(0, PorterDuff.Mode.CLEAR)
        drawDot()
        drawMagnifier(canvas, point)
        drawBorderCircle()
        drawDeleteButton(canvas, point)
    }

    private fun drawDeleteButton(canvas: Canvas, point: PointF) {
        // The bitmap sits top-left unless the touch is inside the top-left square of side
        // 2*handleSize, in which case it moves top-right. With handleSize 100, a touch at
        // (150,180) places it top-right.
        if (point.x > handleSize * 2 || point.y > handleSize * 2) {
            canvas.drawBitmap(deleteBitmap, padding, padding, bitmapPaint)
        } else {
            canvas.drawBitmap(deleteBitmap, (canvas.width - handleSize).toFloat() - padding, padding, bitmapPaint)
        }
    }

    private fun drawBorderCircle() {
        // Pulling the radius in by half the stroke keeps the whole stroke inside the circle.
        canvas.drawCircle(radius, radius, radius - borderPaint.strokeWidth / 2, borderPaint)
    }

    private fun updatePath() {
        updateClipPath(drawableProvider())
    }

    fun updateClipPath(drawable: Drawable?) {
        // With no drawable the path is left empty, so nothing is filled or outlined.
        drawable ?: run { dragPath.reset(); return }
        dragPath.apply {
            reset()
            moveTo(points[0], points[1])
            lineTo(points[2], points[3])
            lineTo(points[4], points[5])
            lineTo(points[6], points[7])
            close()
        }
    }

    private fun drawFillAndStroke(canvas: Canvas) {
        // The fill shows the shape's state, and the outline is drawn over it in both cases.
        drawPath(canvas, if (isValid) fillPaint else strokePaint)
        drawPath(canvas, outlinePaint)
    }

    /**
     * Returns the first BitmapDrawable layer, or null when no layer is one.
     */
    private fun findBitmapDrawable(drawable: TransitionDrawable): BitmapDrawable? {
        for (i in 0 until drawable.numberOfLayers) {
            drawable.getDrawable(i).let { if (it is BitmapDrawable) return it }
        }
        return null
    }

    /**
     * End listener for an edge revert. It removes all listeners so it runs only once, writes the
     * exact targets, revalidates and refreshes, then reports onDragEnd.
     */
    private inner class PairPointAnimListener(
        private val index1: Int,
        private val index2: Int,
        private val x1: Float,
        private val y1: Float,
        private val index3: Int,
        private val index4: Int,
        private val x2: Float,
        private val y2: Float
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animator: Animator) {
            val points = this@DrawablePageBounds.points
            animator.removeAllListeners()
            points[index1] = x1
            points[index2] = y1
            points[index3] = x2
            points[index4] = y2
            isValid = isValidPolygon(points, index1) && isValidPolygon(points, index3)
            applyMatrix()
            updatePath()
            onUpdate()
            onDragEnd?.invoke() ?: Unit
        }
    }

    /**
     * End listener for a single-corner revert. It writes only the two slots of that corner;
     * corners 1 and 3 keep the values from the last frame.
     */
    private inner class SinglePointAnimListener(
        private val index1: Int,
        private val index2: Int,
        private val x: Float,
        private val y: Float
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animator: Animator) {
            val points = this@DrawablePageBounds.points
            animator.removeAllListeners()
            points[index1] = x
            points[index2] = y
            isValid = isValidPolygon(points, index1)
            applyMatrix()
            updatePath()
            onUpdate()
            onDragEnd?.invoke() ?: Unit
        }
    }

    /**
     * Routes each animation frame to the instance's private apply functions.
     */
    companion object {

        private fun forwardQuadAnimation(
            x: Float, endX: Float,
            y: Float, endY: Float,
            oppX: Float, endXOpp: Float,
            oppY: Float, endYOpp: Float,
            points: FloatArray,
            index1: Int, index2: Int, index3: Int, index4: Int,
            instance: DrawablePageBounds, animation: ValueAnimator
        ) = instance.applyQuadAnimation(
            x, endX, y, endY,
            oppX, endXOpp, oppY, endYOpp,
            points, index1, index2, index3, index4,
            animation
        )

        private fun forwardSingleAnimation(
            x: Float, endX: Float,
            y: Float, endY: Float,
            points: FloatArray,
            index1: Int, index2: Int,
            cropMode: Boolean,
            instance: DrawablePageBounds, animation: ValueAnimator
        ) = instance.applySingleAnimation(
            x, endX, y, endY,
            points, index1, index2, cropMode,
            animation
        )
    }

    /**
     * Holds the start, end, slots and crop flag fixed at creation, and passes every frame to
     * applySingleAnimation.
     */
    private class SingleAnimationUpdateListener(
        private val x: Float,
        private val endX: Float,
        private val y: Float,
        private val endY: Float,
        private val points: FloatArray,
        private val index1: Int,
        private val index2: Int,
        private val cropMode: Boolean,
        private val instance: DrawablePageBounds,
    ) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animator: ValueAnimator) {
            forwardSingleAnimation(x, endX, y, endY, points, index1, index2, cropMode, instance, animator)
        }
    }

    /**
     * Same as the single listener, but for both ends of an edge, passing every frame to
     * applyQuadAnimation.
     */
    private class QuadAnimationUpdateListener(
        private val x: Float,
        private val endX: Float,
        private val y: Float,
        private val endY: Float,
        private val oppX: Float,
        private val endXOpp: Float,
        private val oppY: Float,
        private val endYOpp: Float,
        private val points: FloatArray,
        private val index1: Int,
        private val index2: Int,
        private val index3: Int,
        private val index4: Int,
        private val instance: DrawablePageBounds
    ) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animator: ValueAnimator) {
            forwardQuadAnimation(
                x,
                endX,
                y,
                endY,
                oppX,
                endXOpp,
                oppY,
                endYOpp,
                points,
                index1,
                index2,
                index3,
                index4,
                instance,
                animator
            )
        }
    }


    private fun applySingleAnimation(
        x: Float, endX: Float,
        y: Float, endY: Float,
        points: FloatArray,
        index1: Int, index2: Int,
        cropMode: Boolean,
        animation: ValueAnimator
    ) {
        // progress is the interpolated value from 0 to 1, and it rises slowly at first because of
        // the accelerate interpolator. Going from x 300 to 200, progress 0.25 puts the corner at
        // 275.
        val progress = animation.animatedValue as Float
        val cx = x + (endX - x) * progress
        val cy = y + (endY - y) * progress
        points[index1] = cx
        points[index2] = cy
        // During a crop revert, corners 1 and 3 follow the moving corner, as they do while
        // dragging.
        if (cropMode) {
            points[2] = cx
            points[7] = cy
        }
        isValid = isValidPolygon(points, index1)
        applyMatrix()
        updatePath()
        onUpdate()
    }

    private fun applyQuadAnimation(
        x: Float, endX: Float,
        y: Float, endY: Float,
        oppX: Float, endXOpp: Float,
        oppY: Float, endYOpp: Float,
        points: FloatArray,
        index1: Int, index2: Int, index3: Int, index4: Int,
        animation: ValueAnimator
    ) {
        // Both ends move linearly with the same progress, so the edge keeps moving as one piece.
        // Validity is rechecked every frame, which also switches the paint back once the shape is
        // valid again.
        val progress = animation.animatedValue as Float
        val curX = x + (endX - x) * progress
        val curY = y + (endY - y) * progress
        val oppCurX = oppX + (endXOpp - oppX) * progress
        val oppCurY = oppY + (endYOpp - oppY) * progress

        points[index1] = curX
        points[index2] = curY
        points[index3] = oppCurX
        points[index4] = oppCurY
        isValid = isValidPolygon(points, index1) && isValidPolygon(points, index3)
        applyMatrix()
        updatePath()
        onUpdate()
    }
}
