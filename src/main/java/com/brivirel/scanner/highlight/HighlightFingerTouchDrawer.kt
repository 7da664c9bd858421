/*
 * Draws finger highlight strokes and keeps three copies of the brush settings in step: this
 * drawer's fields, the DrawLog and the BrushPaint. Each setter writes to all the copies it needs.
 * drawLogToCache re-renders the whole log into the cache with widths scaled temporarily. Erase
 * mode, chosen through setHighlightType, suppresses drawOnCanvas and flushes before each draw.
 * trackUsage turns the current settings into either an eraser event or a highlight event.
 */
package com.brivirel.scanner.highlight

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.brivirel.scanner.analytics.event.EraserUsedEvent
import com.brivirel.scanner.documents.entities.highlight.HighlightType
import unnamed.Analytics
import unnamed.BaseFingerTouchDrawer
import unnamed.BrushPaint
import unnamed.ColorMapper
import unnamed.DensityUtils
import unnamed.DrawLog
import unnamed.HighlightEvent
import unnamed.LogRenderer
import unnamed.StrokePoint
import java.util.LinkedList

class HighlightFingerTouchDrawer(
    private val resources: Resources,
    drawingFinished: () -> Unit
) : BaseFingerTouchDrawer(drawingFinished) {

    private var highlightType = HighlightType.Yellow
    private var alpha = 100
    private var strokeWidth = 3f
    /**
     * Null means no custom colour is set. applyPaint then leaves the paint colour as it is, and
     * trackUsage falls back to yellow for the Color type.
     */
    private var color: Int? = null
    override val paint: Paint = BrushPaint(DensityUtils.getDensity(resources))
    private val colorMapper = ColorMapper()

    fun getColor() = color

    fun getAlpha() = alpha

    fun getStrokeWidth() = strokeWidth

    val logIsFinal get() = drawLog.isFinal

    val logIsClosed get() = drawLog.isClosed

    val brushPaint: BrushPaint get() = paint as BrushPaint

    fun getHighlightType() = highlightType

    /**
     * Changed only through setPoints. Its value multiplies every point width while the log is
     * rendered to the cache.
     */
    var scale: Float = 1f
        private set

    val points get() = drawLog.points.toList()

    override val drawLog = DrawLog()

    override fun drawOnCanvas(canvas: Canvas) {
        if (!erasing) {
            super.drawOnCanvas(canvas)
        }
    }

    /**
     * Recomputed on every setHighlightType call, so it is true only while the type is Erase.
     */
    private var erasing = false

    fun setHighlightType(highlightType: HighlightType) {
        this.highlightType = highlightType
        drawLog.setHighlightType(highlightType)

        // For the Color type, the colour comes from setColor instead. Any other type writes its
        // mapped colour into the log and the paint, but leaves the color field untouched.
        if (highlightType != HighlightType.Color) {
            val newColor = colorMapper.getColor(highlightType)
            drawLog.setColor(newColor)
            brushPaint.setColor(newColor)
        }
        // Width and alpha are reapplied here, so switching type keeps the current stroke width and
        // opacity on the paint.
        brushPaint.setType(this.highlightType)
        brushPaint.setStrokeWidth(strokeWidth)
        brushPaint.setAlpha(alpha)
        erasing = highlightType == HighlightType.Erase
    }

    fun setWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        drawLog.setScale(strokeWidth)
        brushPaint.setStrokeWidth(strokeWidth)
    }

    fun setAlpha(alpha: Int) {
        this.alpha = alpha
        drawLog.setAlpha(alpha)
        brushPaint.setAlpha(alpha)
    }

    fun setColor(color: Int?) {
        this.color = color
        drawLog.setColor(this.color)
        // A null colour still reaches the log, but the paint keeps whatever colour it had before.
        color?.let {
            brushPaint.setColor(it)
        }
    }

    override fun draw(canvas: Canvas) {
        if (erasing) {
            flush()
        }
        super.draw(canvas)
    }

    /**
     * initialize resets the log, while initializeWithSize throws it away. Both then redraw the
     * cache before applying paint and refreshing, so the refresh shows the current log.
     */
    fun initialize(width: Int, height: Int) {
        setSize(width, height)
        drawLog.reset()
        drawLogToCache()
        applyPaint()
        refresh()
    }

    fun initializeWithSize(width: Int, height: Int) {
        setSize(width, height)
        drawLog.throwAway()
        drawLogToCache()
        applyPaint()
        refresh()
    }

    fun applyPaint() {
        val pathPaint = brushPaint
        pathPaint.setType(highlightType)
        color?.let { pathPaint.setColor(it) }
        pathPaint.setAlpha(alpha)
        pathPaint.setStrokeWidth(strokeWidth)
    }

    fun setPoints(scale: Float, points: List<StrokePoint>) {
        this.scale = scale
        // Only the list is copied. The StrokePoint objects stay shared with the caller, and
        // drawLogToCache briefly changes their widths.
        drawLog.setPoints(LinkedList(points))
        drawLogToCache()
        applyPaint()
        refresh()
    }

    fun drawLogToCache() {
        drawToCache { canvas ->
            // Scale each point's width by the current scale
            val widths = drawLog.points.map { point -> point.getWidth() }
            // For example, a width of 4 at scale 2 is drawn as 8 and then set back to 4.
            drawLog.points.forEach { point -> point.setWidth(point.getWidth() * scale) }
            LogRenderer.draw(drawLog.points, canvas, brushPaint)
            // Restore the stored widths so the scale is not applied again on the next redraw
            drawLog.points.forEachIndexed { index, point -> point.setWidth(widths[index]) }
        }
    }

    fun clear() {
        drawLog.clear()
    }

    override fun trackUsage() {
        if (erasing) {
            Analytics.logEvent(EraserUsedEvent(EraserUsedEvent.Source.Highlight))
        } else {
            val color = if (highlightType == HighlightType.Color) {
                this.color
            } else {
                colorMapper.getColor(highlightType)
            } ?: Color.YELLOW

            // Width is reported as strokeWidth × 3 / density, truncated: 3 at density 2 gives 4.5,
            // reported as 4. Alpha is mapped from 0–255 to a percentage: 100 gives 10000 / 255,
            // reported as 39.
            Analytics.logEvent(
                HighlightEvent(
                    color,
                    (strokeWidth * 3 / DensityUtils.getDensity(resources)).toInt(),
                    (alpha * 100) / 255
                )
            )
        }
    }
}
