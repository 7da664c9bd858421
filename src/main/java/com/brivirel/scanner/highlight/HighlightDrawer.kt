/*
 * Supplies a drawing engine for highlights by plugging a HighlightLog as the path and a
 * HighlightPaint as the paint into PageEditDrawingView through the getPath and getPaint overrides.
 * Style fields are set from outside and copied into the paint by updatePaint. In erase mode the
 * whole log is written straight into the cached buffer before each cached draw, and the stroke in
 * progress is not drawn separately. Each committed stroke sends an analytics event.
 */
package com.brivirel.scanner.highlight

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import com.brivirel.ktandroid.paramsOf
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.EraserUsedEvent
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.highlight.HighlightType
import com.brivirel.scanner.premiumPageEdit.PageEditDrawingView
import java.util.LinkedList

class HighlightDrawer(
    private val resources: Resources,
    onChanged: () -> Unit,
) : PageEditDrawingView(onChanged) {

    /**
     * The log starts as Yellow with alpha 50, stroke width 3 and empty action and redo lists.
     */
    val highlightState = HighlightLog().apply {
        highlightType = HighlightType.Yellow
        alpha = 50
        strokeWidth = 3f
        actions = LinkedList<Any?>()
        redoActions = LinkedList<Any?>()
    }

    val colorMapper = HighlightColors()

    private val paint = HighlightPaint(resources.getDimension(R.dimen.highlight_stroke_width))

    var erasing: Boolean = false
    var scale: Float = 1.0f

    var highlightType = HighlightType.Yellow
    var color: Int? = null
    var strokeWidth = 3f
    var opacity = 100

    override fun drawCachedBitmap(canvas: Canvas) {
        // This draws onto the buffer canvas rather than the screen canvas, so erase strokes change
        // the stored pixels as they happen. Nothing is drawn while no buffer canvas exists.
        if (erasing) {
            this.canvas?.drawPath(getPath(), getPaint())
        }
        super.drawCachedBitmap(canvas)
    }

    override fun getPath(): HighlightLog = highlightState
    override fun getPaint(): HighlightPaint = paint

    override fun commitPath() {
        if (erasing) {
            AnalyticsManager.tracker.track(
                ScannerAnalyticsEvent("Eraser Used", paramsOf("Source", EraserUsedEvent.Source.Highlight))
            )
        } else {
            // The custom color is used only for type Color, and any null result falls back to
            // Color.YELLOW.
            val color = if (highlightType == HighlightType.Color) {
                this.color
            } else {
                HighlightColors.colorOf(highlightType)
            } ?: Color.YELLOW
            // Converts the stroke width back to the 1..n size scale shown to the user
            val size = (strokeWidth * 3 / resources.getDimension(
                R.dimen.highlight_stroke_width)).toInt()
            // Maps 0..255 back to a percentage with integer division: 127 gives 49.
            val opacityPercent = 100 * this.opacity / 255
            AnalyticsManager.tracker.track(ScannerAnalyticsEvent(
                "Document Highlighted",
                mapOf(
                    "Color" to "#" + Integer.toHexString(color),
                    "Draw Size" to size.toString(),
                    "Opacity" to opacityPercent.toString()
                )
            ))
        }
    }

    /**
     * A null color leaves the paint color untouched, so fixed-color types keep the color set by
     * the style setter.
     */
    fun updatePaint() {
        paint.type = highlightType
        color?.let { paint.color = it }
        paint.alpha = opacity
        paint.strokeWidth = strokeWidth
    }

    override fun drawCurrentPath(canvas: Canvas) {
        // Skipped while erasing, because drawCachedBitmap has already written the path into the
        // buffer.
        if (!erasing) {
            super.drawCurrentPath(canvas)
        }
    }

    /**
     * Replays the whole log onto the buffer canvas in one drawPath call, and does nothing if no
     * buffer canvas exists yet.
     */
    fun redrawLog() {
        val redrawLog: (canvas: Canvas) -> Unit = { canvas ->
            canvas.drawPath(getPath(), getPaint())
        }
        this.canvas?.let { canvas ->
            redrawLog(canvas)
        }
    }
}
