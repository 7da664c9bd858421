/*
 * Provides a highlighter surface drawn over a page image. Touches are shifted into coordinates
 * relative to the drawable borders and handed to a HighlightDrawer, which records them into its
 * highlightState log and calls back here to invalidate. The style setters write each value to
 * three places: the drawer's fields, the log state and the paint, so that new strokes and redraws
 * agree. When the drawable borders resize, every recorded action is scaled by the height ratio and
 * replayed into a fresh buffer. onDraw clips to the borders and layers the cached buffer, the
 * stroke in progress and an optional overlay bitmap.
 */
package com.brivirel.scanner.highlight

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.highlight.HighlightPathAction2
import com.brivirel.scanner.documents.entities.highlight.HighlightType
import com.brivirel.scanner.documents.entities.sign.LinePathAction
import com.brivirel.scanner.documents.entities.sign.MovePathAction
import com.brivirel.scanner.documents.entities.sign.PathAction
import com.brivirel.scanner.documents.entities.sign.QuadPathAction
import com.brivirel.scanner.premiumPageEdit.DrawableBorderImageView
import timber.log.Timber
import java.util.LinkedList

class DrawView(context: Context, attrs: AttributeSet?) : DrawableBorderImageView(context, attrs, 0) {

    /**
     * Lazy, so the dimension is read from resources only on first use.
     */
    private val originalStrokeWidth = lazy { resources.getDimension(R.dimen.highlight_stroke_width) }
    private val originalHighlightStrokeWidth: Float
        get() = originalStrokeWidth.value

    /**
     * Runs after every drawer change and every overlay change, along with invalidate, so an
     * outside observer can redraw as well.
     */
    var invalidateListener: () -> Unit = {}

    val drawer = HighlightDrawer(resources) {
        invalidate()
        invalidateListener()
    }

    /**
     * For any type other than Color, the passed color is replaced by the type's fixed color. With
     * type Color and a null color, the paint keeps whatever color it had before. Erasing is
     * switched on only for HighlightType.Erase.
     */
    fun setHighlightStyle(highlightType: HighlightType, color: Int?) {
        drawer.color = color

        drawer.highlightState.let { state ->
            state.color = color
            drawer.getPaint().let { p ->
                if (color != null) {
                    p.color = color
                }
            }
        }

        drawer.highlightType = highlightType
        drawer.highlightState.let { s ->
            s.highlightType = highlightType
            if (highlightType != HighlightType.Color) {
                // If highlight type is a static color i. e. not custom color then we need to change the color
                val newColor = HighlightColors.colorOf(highlightType)
                s.color = newColor
                drawer.getPaint().color = newColor
            }
        }
        drawer.getPaint().type = drawer.highlightType
        drawer.getPaint().strokeWidth = drawer.strokeWidth
        drawer.getPaint().alpha = drawer.opacity
        drawer.erasing = drawer.highlightType == HighlightType.Erase
    }

    /**
     * Sizes the drawer buffer to the drawable area in whole pixels, since toInt truncates (a width
     * of 300.7 becomes 300).
     */
    override fun onDrawableBordersInit(drawableBorders: RectF) {
        drawer.initBuffer(
            drawableBorders.width().toInt(),
            drawableBorders.height().toInt()
        )
    }

    val highlightPaint: HighlightPaint
        get() {
            return drawer.getPaint()
        }

    val highlightPathActions: List<HighlightPathAction2>
        get() {
            // filterIsInstance returns a new list, so later changes to the state list do not show through.
            return drawer.highlightState.actions.filterIsInstance<HighlightPathAction2>()
        }

    /**
     * Both x and y are scaled by the height ratio alone, which keeps strokes in proportion. For
     * example, going from an old height of 400 to a new height of 600 gives a scale of 1.5, so the
     * point (100, 40) becomes (150, 60) and a stroke width of 3 becomes 4.5.
     */
    override fun onDrawableBordersSizeChanged(newSize: RectF, oldSize: RectF) {
        drawer.initBuffer(newSize.width().toInt(), newSize.height().toInt())
        val heightScale = newSize.height() / oldSize.height()

        // Only HighlightPathAction2 entries survive here, because the actions list is rebuilt from
        // this mapping further down.
        val newPathActions = highlightPathActions.map {
            val newPathAction: PathAction = when (val pathAction = it.pathAction) {
                is MovePathAction -> {
                    MovePathAction(
                        pathAction.offsetX * heightScale,
                        pathAction.offsetY * heightScale,
                        pathAction.timestamp
                    )
                }
                is LinePathAction -> {
                    LinePathAction(
                        pathAction.offsetX * heightScale,
                        pathAction.offsetY * heightScale,
                        pathAction.timestamp
                    )
                }
                is QuadPathAction -> {
                    QuadPathAction(
                        pathAction.offsetX * heightScale,
                        pathAction.offsetY * heightScale,
                        pathAction.controlX * heightScale,
                        pathAction.controlY * heightScale,
                        pathAction.timestamp
                    )
                }
                else -> pathAction
            }
            HighlightPathAction2(
                it.highlightType,
                it.color,
                newPathAction,
                it.strokeWidth * heightScale,
                it.opacity
            )
        }
        // The order matters here: the log is replaced first, then replayed onto the new buffer,
        // then the paint is refreshed from the drawer's fields, and only then are listeners
        // notified.
        drawer.scale = heightScale
        drawer.highlightState.actions = newPathActions.toCollection(LinkedList())
        drawer.redrawLog()
        drawer.updatePaint()
        drawer.notifyChanged()
    }

    /**
     * The translate makes the drawer's border-relative coordinates line up on screen. The overlay
     * is drawn last, at the border origin, so it sits above all strokes.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawableBorders?.let {
            canvas.clipRect(it.left, it.top, it.right, it.bottom)
            canvas.translate(it.left, it.top)
            drawer.drawCachedBitmap(canvas)
            drawer.drawCurrentPath(canvas)
            overlayBitmap?.let { bitmap ->
                Timber.tag("Overlay")
                if (Timber.treeCount > 0) {
                    Timber.d("byteCount ${bitmap.byteCount}")
                }
                canvas.drawBitmap(
                    bitmap,
                    0f,
                    0f,
                    null
                )
            }
        }
    }

    /**
     * Coordinates are made border-relative to match the translate in onDraw. Returning false
     * before the borders are known means Android sends no further events for that gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val drawableBorders = drawableBorders
        return if (drawableBorders != null) {
            val x = event.x - drawableBorders.left
            val y = event.y - drawableBorders.top
            drawer.onTouchEvent(event, x, y)
            true
        } else {
            false
        }
    }

    fun setOpacity(progress: Int) {
        // Converts a 0..100 percentage to a 0..255 alpha with integer division: 50 gives 127 and
        // 100 gives 255.
        val alpha = progress * 255 / 100
        drawer.opacity = alpha
        drawer.highlightState.alpha = alpha
        drawer.getPaint().alpha = alpha
    }

    fun setThickness(progress: Int) {
        // A progress of 3 gives the base dimension, 6 doubles it and 1 gives a third of it.
        val strokeWidth = originalHighlightStrokeWidth * progress / 3
        drawer.strokeWidth = strokeWidth
        drawer.highlightState.strokeWidth = strokeWidth
        drawer.getPaint().strokeWidth = strokeWidth
    }

    /**
     * Setting null removes the overlay. Either way the view redraws and the listener is told.
     */
    var overlayBitmap: Bitmap? = null
        set(value) {
            field = value
            invalidate()
            invalidateListener()
        }
}
