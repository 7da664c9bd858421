package com.brivirel.scanner.editor.crop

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
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.brivirel.scanner.app.R
import com.brivirel.scanner.editor.state.DrawablePageBounds
import com.brivirel.scanner.editor.state.InitialParams
import com.brivirel.scanner.editor.state.PageBounds
import com.bumptech.glide.d

import java.util.Collections

import kotlin.math.atan
import kotlin.math.max
import kotlin.math.min


/**
 * Image view that draws editable page outlines over a centred, aspect-fitted image and passes
 * touches to them. Each outline keeps its corners in source-image pixels (originalPoints) and in
 * view pixels (points). While a corner is dragged, the view also draws a circular magnifier.
 */
@SuppressLint("ClickableViewAccessibility")
class CropEditorView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs, 0) {

    /**
     * requireNotNull throws at construction if any of these resources cannot be loaded, so later
     * drawing never needs a null check.
     */
    private val gripDrawable = requireNotNull(ContextCompat.getDrawable(context, R.drawable.ic_crop_grip))
    private val deleteDrawable = requireNotNull(ContextCompat.getDrawable(context, R.drawable.ic_delete_crop))
    private val stickDrawable = requireNotNull(ContextCompat.getDrawable(context, R.drawable.stick))

    /**
     * One side of the square magnifier bitmap, in pixels. Every bounds also gets it as handleSize.
     */
    private val zoomAreaSize =
        context.resources.getDimensionPixelSize(R.dimen.document_edit_zoom_area_size)
    private val zoomAreaRadius = zoomAreaSize / 2f
    private val zoomAreaMargin =
        context.resources.getDimension(R.dimen.document_edit_zoom_area_margin)

    private val fillPaint = Paint()
    private val strokePaint = Paint()
    /**
     * A single bitmap and canvas shared by every bounds. It is cleared and redrawn in onDraw on
     * each frame while a corner is being dragged.
     */
    private val zoomBitmap =
        Bitmap.createBitmap(zoomAreaSize, zoomAreaSize, Bitmap.Config.ARGB_8888)
    private val zoomCanvas = Canvas(zoomBitmap)
    private val circlePath = Path()
    private val bitmapPaint = Paint()
    private val borderPaint = Paint()
    private val zoneFillPaint = Paint()
    private val deleteZonePaint = Paint()

    /**
     * imageMatrix maps source-image pixels to view pixels. inverseMatrix is the same instance
     * every bounds holds as mapMatrix, so inverting into it in updateBoundsTransform updates them
     * all at once.
     */
    private val imageMatrix = Matrix()
    private val inverseMatrix = Matrix()

    /**
     * tempMatrix is given to every bounds as magnifierMatrix and is also used directly in onDraw
     * for edge bitmaps. It is reset before each use.
     */
    private val tempMatrix = Matrix()
    private val tempInverseMatrix = Matrix()

    /**
     * The setter gives each existing bounds a new onDragEnd. Each one sends a fresh pageBounds
     * snapshot to whatever listener is current when the drag ends.
     */
    var onBoundsChangedListener : ((List<PageBounds>) -> Unit)? = null
        set(value) {
            displayBounds.forEach {
                it.onDragEnd = {
                    provideChangedPageBounds()
                }
            }
            field = value
        }

    /**
     * List order is stacking order. onDraw paints from first to last, so the last entry is on top.
     * onTouchEvent asks entries from last to first.
     */
    private val displayBounds = ArrayList<DrawablePageBounds>()

    /**
     * Width of the source image in pixels. updateBoundsTransform divides it by the fitted width to
     * get the source-to-view scale.
     */
    private var sourceWidth = 0

    /**
     * The view-space rectangle covered by the fitted image. It is passed to every bounds with each
     * touch event.
     */
    private val imageRect = RectF()

    init {
        fillPaint.isAntiAlias = true
        fillPaint.color = Color.GRAY
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = ContextCompat.getColor(context, R.color.white)
        strokePaint.strokeWidth = context.resources.getDimension(R.dimen.crop_zoom_stroke_width)

        bitmapPaint.isFilterBitmap = true

        borderPaint.isAntiAlias = true
        borderPaint.style = Paint.Style.STROKE

        zoneFillPaint.isAntiAlias = true

        deleteZonePaint.isAntiAlias = true

        // With no attrs, the border, zone and delete-zone paints keep Paint's default colour and
        // stroke width.
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.CropEditorView, 0, 0)
            try {
                borderPaint.color = a.getColor(R.styleable.CropEditorView_borderColor, Color.rgb(50, 50, 255))
                // The default border width is 4f * 4 = 16 pixels.
                borderPaint.strokeWidth = a.getDimension(R.styleable.CropEditorView_borderWidth, 4f * 4)

                zoneFillPaint.color = a.getColor(R.styleable.CropEditorView_zoneColor, Color.argb(30, 41, 182, 246))
                deleteZonePaint.color = a.getColor(R.styleable.CropEditorView_deleteZoneColor, Color.argb(30, 255, 124, 124))
            } finally {
                // recycle runs in finally, so the TypedArray is released even if reading an
                // attribute throws.
                a.recycle()
            }
        }

        // The circle is inset by half the stroke width, so a stroke drawn on it stays inside the
        // bitmap. For example, size 200 and stroke 4 give a clip radius of 98 around centre (100,
        // 100).
        circlePath.addCircle(zoomAreaRadius, zoomAreaRadius, zoomAreaRadius - strokePaint.strokeWidth / 2, Path.Direction.CW)
    }

    /**
     * sourceWidth must be set first, because the pageBounds setter immediately calls
     * updateBoundsTransform, which divides by it.
     */
    fun setInitialParams(params: InitialParams) {
        sourceWidth = params.width
        pageBounds = params.pageBounds
    }

    /**
     * The getter builds new PageBounds from copies of originalPoints, so listeners cannot change
     * live state. The setter copies each incoming array, replaces every existing bounds, and then
     * maps the copies into view space.
     */
    private var pageBounds: List<PageBounds>
        get() = displayBounds.map { PageBounds(it.pageId, it.originalPoints.copyOf(), it.rotatable) }
        set(value) {
            displayBounds.clear()
            value.map {
                createPageBounds(it.pageId, it.bounds.copyOf(), it.removable)
            }.forEach {
                displayBounds.add(it)
            }
            updateBoundsTransform()
            invalidate()
        }

    /**
     * Hands the view's shared paints, drawables, magnifier bitmap, canvas, clip path and matrices
     * to a new bounds, so all bounds draw with the same objects. The callbacks tie the bounds back
     * to this view: clicks and deletes remove by id, updates invalidate, and finish/edit events
     * set the public flags.
     */
    private fun createPageBounds(pageId: String, pp: FloatArray, removable: Boolean) =
        DrawablePageBounds(
            pageId = pageId,
            originalPoints = pp,
            rotatable = removable,
            fillPaint = zoneFillPaint,
            strokePaint = deleteZonePaint,
            outlinePaint = borderPaint,
            cornerHandle = gripDrawable,
            rotateHandle = deleteDrawable,
            anchorDrawable = stickDrawable,
            onPageClick = { id ->
                removeBounds(id)
            },
            mapMatrix = inverseMatrix,
            onUpdate = { invalidate() },
            drawableProvider = { drawable },
            padding = zoomAreaMargin,
            canvas = zoomCanvas,
            borderPaint = strokePaint,
            dotPaint = fillPaint,
            radius = zoomAreaRadius,
            handleSize = zoomAreaSize,
            deleteBitmap = zoomBitmap,
            clipPath = circlePath,
            magnifierMatrix = tempMatrix,
            invertedMatrix = tempInverseMatrix,
            bitmapPaint = bitmapPaint,
            segmentCheck = { bounds, pt1, pt2 ->
                val others = displayBounds - bounds
                others.any { otherBounds ->
                    (0 until otherBounds.points.size / 2).any {
                        // Edge i runs from point i to point i + 1 and wraps around. With 8 floats,
                        // edge 3 uses indices 6, 7 and then (8 % 8) = 0, (9 % 8) = 1.
                        val otherPt1 = PointF(otherBounds.points[it * 2], otherBounds.points[it * 2 + 1])
                        val otherPt2 = PointF(otherBounds.points[(it * 2 + 2) % otherBounds.points.size], otherBounds.points[(it * 2 + 3) % otherBounds.points.size])
                        // The lambda returns true as soon as d.segmentsCross returns true for one
                        // edge of any other bounds. If there are no other bounds, it returns
                        // false.
                        d.segmentsCross(pt1, pt2, otherPt1, otherPt2)
                    }
                }
            },
            isDegenerate = { b ->
                val pts = (0 until b.points.size / 2).map {
                    PointF(b.points[it * 2], b.points[it * 2 + 1])
                }.toTypedArray()
                val others = displayBounds - b
                others.any { otherBounds ->
                    (0 until otherBounds.points.size / 2).any {
                        d.isInsidePolygon(pts, PointF(otherBounds.points[it * 2], otherBounds.points[it * 2 + 1]))
                    }
                }
            },
            onDelete = {
                removeBounds(it)
            },
            onFinish = {
                touchedDots = true
            },
            onEdited = {
                touchSticks = true
            }
        ).apply {
            // Every bounds reports its finished drag through provideChangedPageBounds, whether or
            // not a listener has been set yet.
            onDragEnd = { provideChangedPageBounds() }
        }

    /**
     * Does nothing when no listener is set. Otherwise it sends a new snapshot from the pageBounds
     * getter.
     */
    private fun provideChangedPageBounds() {
        onBoundsChangedListener?.invoke(pageBounds)
    }

    /**
     * When true, onTouchEvent returns false at once, without giving the event to any bounds or to
     * the superclass.
     */
    var ignoreTouchEvents = false

    /**
     * Fits the image, centres it, and maps every bounds into view pixels. For example, sourceWidth
     * 2000 and fitted width 1000 give scale 2. The matrix then halves coordinates and shifts them
     * by (dx, dy), so source point (400, 600) lands at (200 + dx, 300 + dy).
     */
    private fun updateBoundsTransform() {
        val d = drawable
        if (d != null) {
            val (iw, ih, minDim) = imageSize
            // Integer division centres the image. With measuredWidth 1080 and iw 1000, dx is 40.
            val dx = (measuredWidth - iw) / 2
            val dy = (measuredHeight - ih) / 2
            imageRect.set(
                dx.toFloat(), dy.toFloat(),
                (measuredWidth - dx).toFloat(),
                (measuredHeight - dy).toFloat()
            )
            val scale = sourceWidth.toFloat() / iw
            imageMatrix.apply {
                reset()
                postScale(1 / scale, 1 / scale)
                postTranslate(dx.toFloat(), dy.toFloat())
                displayBounds.forEach {
                    val cpPts = it.originalPoints
                    // points is refilled from originalPoints before mapping, so repeated measure
                    // passes do not apply the matrix on top of an earlier result.
                    cpPts.copyInto(it.points)
                    mapPoints(it.points)
                    // The fitted width and height set here are what onDraw later uses to find the
                    // image offset for the magnifier.
                    it.scale = minDim
                    it.width = iw
                    it.height = ih
                }
            }.invert(inverseMatrix)
        }
        // updateClipPath runs for every bounds even when there is no drawable, and receives null
        // in that case.
        displayBounds.forEach { it.updateClipPath(drawable) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        displayBounds.forEach { drawablePageBounds ->
            val paint =
                if (!drawablePageBounds.isValid) drawablePageBounds.strokePaint else drawablePageBounds.fillPaint
            val path = drawablePageBounds.dragPath
            canvas.drawPath(path, paint)

            val borderPaint = drawablePageBounds.outlinePaint
            canvas.drawPath(path, borderPaint)

            // Bounds just added by touch start in cropMode, so they show only fill and outline
            // with no handles.
            if (!drawablePageBounds.cropMode) {
                drawablePageBounds.apply {
                    val pp = points
                    // A first coordinate of -1f marks points that are not set. Handles are skipped
                    // for them.
                    if (drawableProvider() != null && pp[0] != -1f) {
                        (0 until pp.size / 2).forEach {
                            drawCentered(
                                canvas,
                                (drawablePageBounds.cornerHandle),
                                pp[it * 2],
                                pp[it * 2 + 1],
                                false
                            )
                        }
                    }

                    if (drawableProvider() != null && pp[0] != -1f) {
                        (0 until pp.size / 2).forEach { centerIndex ->

                            val firstIndex = centerIndex * 2
                            val secondIndex = firstIndex + 1
                            // The last corner pairs with corner 0, so all four edges get a
                            // midpoint bitmap.
                            val thirdIndex =
                                if (firstIndex + 2 >= pp.size) Pair(0, 1) else Pair(
                                    (centerIndex + 1) * 2,
                                    (centerIndex + 1) * 2 + 1
                                )

                            val ax = pp[firstIndex]
                            val ay = pp[secondIndex]
                            val bx = pp[thirdIndex.first]
                            val by = pp[thirdIndex.second]
                            val x = (ax + bx) / 2
                            val y = (ay + by) / 2

                            // atan of the slope gives an angle from -90 to 90 degrees, so swapping
                            // the two ends does not change it. An edge from (0,0) to (100,100)
                            // gives 45. A vertical edge gives an infinite slope and so ±90.
                            val angle = Math.toDegrees(
                                atan(
                                    (ay - by) / (ax - bx)
                                ).toDouble()
                            )

                            val rotateBitmap = rotateBitmap
                            if (rotateBitmap != null) {
                                val matrix = tempMatrix
                                matrix.reset()

                                // Each post call is applied after the ones before it. The bitmap
                                // is first centred on the origin, then rotated around its own
                                // centre, then moved to the edge midpoint.
                                matrix.postTranslate(
                                    -(rotateBitmap.width / 2).toFloat(),
                                    -(rotateBitmap.height / 2).toFloat()
                                )

                                matrix.postRotate(angle.toFloat())

                                matrix.postTranslate(x, y)

                                canvas.drawBitmap(rotateBitmap, matrix, rotatePaint)
                            }
                        }
                    }

                    // The delete drawable is drawn at the rotate-handle centre, and only for
                    // bounds created as rotatable.
                    if (drawableProvider() != null && pp[0] != -1f && rotatable) {
                        val (x, y) = getRotateHandleCenter()
                        drawCentered(canvas, deleteDrawable, x, y, true)
                    }
                }
            }

            // Magnifier around the dot being dragged
            if (drawablePageBounds.dragIndex != -1 && drawablePageBounds.firstTouchPoint != null && drawablePageBounds.drawableProvider() != null) {

                // The shared bitmap still holds the last frame's magnifier, so it is cleared to
                // transparent before redrawing.
                val zoomCanvas = drawablePageBounds.canvas
                zoomCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                // A filled grey disc forms the background, which shows wherever the sampled square
                // reaches past the image.
                zoomCanvas.drawCircle(
                    drawablePageBounds.radius,
                    drawablePageBounds.radius,
                    drawablePageBounds.radius - (drawablePageBounds.borderPaint.strokeWidth / 2).toInt(),
                    drawablePageBounds.dotPaint
                )

                // Only a BitmapDrawable, or the first BitmapDrawable layer of a
                // TransitionDrawable, can be sampled. Any other drawable type leaves the magnifier
                // as just a disc and ring.
                var bitmapDrawable: BitmapDrawable? = null
                val drawable = drawablePageBounds.drawableProvider()
                val zoomBitmap = drawablePageBounds.deleteBitmap

                val halfStrokeWidth = (drawablePageBounds.borderPaint.strokeWidth / 2).toInt()
                // The image is centred, so subtracting these offsets turns a touch position into a
                // position within the fitted image.
                val offsetX = (canvas.width - drawablePageBounds.width) / 2
                val offsetY = (canvas.height - drawablePageBounds.height) / 2

                if (drawable != null) {
                    when (drawable) {
                        is BitmapDrawable ->
                            bitmapDrawable = drawable
                        is TransitionDrawable ->
                            bitmapDrawable =
                                (0 until drawable.numberOfLayers).firstNotNullOfOrNull {
                                    drawable.getDrawable(it) as? BitmapDrawable
                                }
                    }
                }

                if (bitmapDrawable != null) {

                    // View pixels per bitmap pixel. The same factor is also used for y, since
                    // fitting keeps the aspect ratio.
                    val scaleCanvasX: Float =
                        drawablePageBounds.width.toFloat() / bitmapDrawable.intrinsicWidth

                    // This is half the side of the sampled square, in bitmap pixels. For example,
                    // handleSize 200, scale 0.5 and zoom 2 give 200 / 0.5 / 4 = 100, so a
                    // 200-pixel square around the touch fills the magnifier.
                    val magnifyAreaSizeOnImage =
                        (drawablePageBounds.handleSize / scaleCanvasX / (2 * drawablePageBounds.magnifierScale)).toInt()

                    // Converts the touch point to bitmap pixels, then steps back by half the
                    // sample side. For example, touch x 540, offsetX 40, scale 0.5 and half side
                    // 100 give 500 / 0.5 - 100 = 900, so the source spans 900 to 1100.
                    val x: Int =
                        ((drawablePageBounds.firstTouchPoint?.x!! - offsetX) / scaleCanvasX - magnifyAreaSizeOnImage).toInt()
                    val y: Int =
                        ((drawablePageBounds.firstTouchPoint?.y!! - offsetY) / scaleCanvasX - magnifyAreaSizeOnImage).toInt()
                    drawablePageBounds.magnifierSrcRect.set(
                        x,
                        y,
                        x + magnifyAreaSizeOnImage * 2,
                        y + magnifyAreaSizeOnImage * 2
                    )

                    // The destination is inset by half the stroke, so the image sits inside the
                    // ring drawn afterwards.
                    drawablePageBounds.magnifierDstRect.set(
                        halfStrokeWidth,
                        halfStrokeWidth,
                        zoomBitmap.width - halfStrokeWidth,
                        zoomBitmap.height - halfStrokeWidth
                    )

                    // save and restoreToCount limit the circular clip to the sampled image and the
                    // outline. The ring drawn later is not clipped.
                    val save = zoomCanvas.save()

                    zoomCanvas.clipPath(drawablePageBounds.clipPath)

                    zoomCanvas.drawBitmap(bitmapDrawable.bitmap,
                        drawablePageBounds.magnifierSrcRect,
                        drawablePageBounds.magnifierDstRect, null)

                    // Translating by -dstX and then scaling by s sends the touch point to (x - (x
                    // - r/s)) * s = r. The touch point therefore lands at the magnifier's centre.
                    val dstX = drawablePageBounds.firstTouchPoint?.x!!.toFloat() - (drawablePageBounds.radius / drawablePageBounds.magnifierScale)
                    val dstY = drawablePageBounds.firstTouchPoint?.y!!.toFloat() - (drawablePageBounds.radius / drawablePageBounds.magnifierScale)

                    drawablePageBounds.magnifierMatrix.reset()
                    drawablePageBounds.magnifierMatrix.postTranslate(-dstX, -dstY)
                    drawablePageBounds.magnifierMatrix.postScale(drawablePageBounds.magnifierScale, drawablePageBounds.magnifierScale)
                    // The path is the bounds' own dragPath. It is mapped into magnifier space and
                    // then mapped back with the inverse, so later drawing and hit logic still see
                    // view coordinates.
                    drawablePageBounds.magnifierMatrix.invert(drawablePageBounds.invertedMatrix)

                    // Draw the bounds outline in magnifier coordinates, then restore the path
                    path.transform(drawablePageBounds.magnifierMatrix)
                    zoomCanvas.drawPath(path, borderPaint)
                    path.transform(drawablePageBounds.invertedMatrix)

                    zoomCanvas.restoreToCount(save)

                }

                // The ring is drawn after the clip is restored, so it covers the edge of the
                // sampled image at full width.
                zoomCanvas.drawCircle(
                    drawablePageBounds.radius,
                    drawablePageBounds.radius,
                    drawablePageBounds.radius - drawablePageBounds.borderPaint.strokeWidth / 2,
                    drawablePageBounds.borderPaint
                )

                // Keep the magnifier away from the touch point
                if (drawablePageBounds.firstTouchPoint?.x!! > 2 * drawablePageBounds.handleSize || drawablePageBounds.firstTouchPoint?.y!! > 2 * drawablePageBounds.handleSize) {
                    // The top-left placement is used unless the touch lies inside the top-left
                    // square of side 2 * handleSize. With handleSize 200, a touch at (100, 500)
                    // shows it at top left, while (100, 300) moves it to the top right.
                    canvas.drawBitmap(
                        zoomBitmap,
                        (drawablePageBounds.padding).toFloat(),
                        (drawablePageBounds.padding).toFloat(),
                        drawablePageBounds.bitmapPaint
                    )
                } else {
                    canvas.drawBitmap(
                        zoomBitmap,
                        (
                                canvas.width - drawablePageBounds.handleSize - drawablePageBounds.padding).toFloat()
                        ,
                        (drawablePageBounds.padding).toFloat(),
                        drawablePageBounds.bitmapPaint
                    )
                }

            }
        }

    }

    /**
     * Fit-centre size within the padded area. For example, 1000x1600 available and a 2000x3000
     * drawable give scales 0.5 and 0.533. The smaller one, 0.5, is used, giving 1000x1500 and
     * minDim 150. This getter reads drawable directly, so callers must check that it is not null.
     */
    private val imageSize : Triple<Int, Int, Float>
        get() {
            val availableWidth = measuredWidth - paddingLeft - paddingRight
            val availableHeight = measuredHeight - paddingTop - paddingBottom

            val scaleX = availableWidth.toFloat() / drawable.intrinsicWidth
            val scaleY = availableHeight.toFloat() / drawable.intrinsicHeight
            val scale = min(scaleX, scaleY)

            val iw = (drawable.intrinsicWidth * scale).toInt()
            val ih = (drawable.intrinsicHeight * scale).toInt()

            val minDim = max(iw, ih) * 0.1f
            return Triple(iw, ih, minDim)
        }

    /**
     * Remapping after every measure keeps the bounds aligned with the image when the view size
     * changes.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateBoundsTransform()
    }

    /**
     * These flags are set to true by the onFinish and onEdited callbacks. Nothing in this view
     * sets them back to false.
     */
    var touchedDots = false
    var touchSticks = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (ignoreTouchEvents) {
            return false
        }
        // The first bounds that accepts the event wins. On ACTION_DOWN it is swapped into the last
        // slot, so it is drawn on top and asked first next time. The swap happens just before
        // firstOrNull returns, so iteration does not continue over the changed list.
        val changed = displayBounds.asReversed().firstOrNull {
            val result = it.onTouchEvent(event, imageRect)
            if (result && event.action == MotionEvent.ACTION_DOWN) {
                val lastIndex = displayBounds.lastIndex
                val index = displayBounds.indexOf(it)
                if (index != lastIndex) {
                    Collections.swap(displayBounds, lastIndex, index)
                }
            }
            result
        }

        if (changed != null) {
            return true
        }

        // A new zone is created only when fewer than two bounds exist and add mode is on. All four
        // corners start at the touch point, giving [x, y, x, y, x, y, x, y], with an empty id and
        // cropMode set.
        if (displayBounds.size < 2 && enableAddZoneMode) {
            val drawablePageBounds =
                createPageBounds("", FloatArray(8) { if (it % 2 == 0) event.x else event.y }, true).apply {
                    cropMode = true
                }

            val pt = PointF(event.x, event.y)
            // The new bounds is not in the list yet, so this removes nothing and every existing
            // bounds is checked.
            val others = displayBounds - drawablePageBounds
            val intersectsPage = others.any { otherBounds ->
                d.isInsidePolygon(
                    (0 until otherBounds.points.size / 2).map {
                        PointF(otherBounds.points[it * 2], otherBounds.points[it * 2 + 1])
                    }
                        .toTypedArray(),
                    pt
                )
            }

            // A touch inside an existing bounds adds nothing, and the event falls through to the
            // superclass.
            if (!intersectsPage) {
                displayBounds.add(drawablePageBounds)

                if (drawable != null) {
                    val (iw, ih, minDim) = imageSize
                    val b = displayBounds[displayBounds.lastIndex]
                    b.updateClipPath(drawable)
                    // These points came from touch coordinates, so they are copied to points
                    // without the imageMatrix mapping used in updateBoundsTransform.
                    b.originalPoints.copyInto(b.points)
                    // Sets the same scale, width and height fields that updateBoundsTransform
                    // sets, so drawing and the magnifier work for the new bounds at once.
                    b.scale = minDim
                    b.width = iw
                    b.height = ih
                }

                invalidate()

                // asReversed()[0] is the bounds just appended. Giving it the same event lets the
                // drag start with this touch.
                displayBounds.asReversed()[0].onTouchEvent(event, imageRect)
                return true
            }

        }

        // Reached when no bounds took the event and no zone was added.
        return super.onTouchEvent(event)
    }

    /**
     * Removes only the first bounds with this id. An unknown id changes nothing and does not
     * notify the listener.
     */
    fun removeBounds(id: String) {
        val boundsList = displayBounds
        val temp = boundsList.firstOrNull { it.pageId == id }
        if (temp != null) {
            boundsList.remove(temp)
            invalidate()
            provideChangedPageBounds()
        }
    }

    /**
     * Off by default, so touches outside existing bounds never create new zones.
     */
    var enableAddZoneMode = false

}
