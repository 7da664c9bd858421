/*
 * Shows a page image with signatures placed on it and lets the user move, resize and delete the
 * active signature by touch. Signature data lives in a SignPlacer, and the last entry of its list
 * is drawn with a frame, three resize handles and a trash icon. A touch-down decides the gesture
 * and records it in pendingRemoval, dragHandle or dragStart. Later moves act on that state, and up
 * or cancel clears it. Each sign path is kept relative to its bounds' top-left and is offset only
 * when drawn.
 */
package com.brivirel.scanner.sign.place.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.compose.runtime.internal.StabilityInferred
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.sign.SignColor
import com.brivirel.scanner.documents.entities.sign.SignItem
import com.brivirel.scanner.documents.utils.fitToAspectRatio
import com.brivirel.scanner.highlight.HighlightScaler
import com.brivirel.scanner.preview.SignatureWorkMode
import com.brivirel.scanner.premiumPageEdit.DrawableBorderImageView
import com.brivirel.scanner.sign.view.paint.SignColorPalette

@StabilityInferred(parameters = 0)
class EditPageSignImageView(
  context: Context,
  attrs: AttributeSet?
) : DrawableBorderImageView(context, attrs, 0) {

  /**
   * Last touch point of a move drag, set on touch-down when a sign is picked and advanced on every
   * move, so each move applies only the delta since the previous event.
   */
  var dragStart: PointF? = null
  /**
   * Corner being resized plus the last touch point for it; null when the touch-down hit no handle.
   */
  var dragHandle: DragHandle? = null
  /**
   * Set when the touch-down lands on the trash icon; the sign is removed only on touch-up, and a
   * cancel drops the flag.
   */
  var pendingRemoval = false
  /**
   * When true, every touch event goes straight to the parent class handling.
   */
  var disableInterrupt = false

  /**
   * A resize step that would make either side smaller than this is ignored.
   */
  val minSideSize = resources.getDimension(R.dimen.min_sign_side_size)
  private val originalSignatureStrokeWidth: Float by lazy {
    resources.getDimension(R.dimen.sign_stroke_width)
  }

  val highlighter = HighlightScaler(resources)

  var signs = SignPlacer()
  val handles : SignControlsRenderer = SignControlsRenderer(
    resources,
    context.theme,
    attrs,
    highlighter
  )

  /**
   * Level 5 gives the default stroke width and other levels scale it linearly, e.g. level 3 gives
   * 0.6 times the default. With no selected sign nothing changes or redraws.
   */
  fun setStrokeWidthLevel(level: Int) {
    val width = originalSignatureStrokeWidth * level / 5
    signs.selectedSign?.let { sig ->
      sig.signPath.strokeWidth = width
      sig.strokeWidth = width
      invalidate()
    }
  }

  fun getActiveSing() : SignItem? {
    return signs.selectedSign
  }

  override fun onDrawableBordersSizeChanged(newBorders: RectF, oldBorders: RectF) {
    val heightSize = oldBorders.height()
    // Scale about the view origin first, then shift; e.g. old height 200 with new height 400 give
    // scale 2, and the shift moves the scaled old top-left onto the new top-left.
    val scale = newBorders.height() / heightSize
    val dx = newBorders.left - oldBorders.left * scale
    val dy = newBorders.top - oldBorders.top * scale
    val scaleMatrix = Matrix().apply { setScale(scale, scale) }
    // Bounds get the full scale-and-shift, e.g. scale 2 with old top 100 and new top 50 gives dy
    // -150, so the old top maps to 200 - 150 = 50.
    for (sign in signs.signs) {
      sign.bounds.let { srcPos ->
        srcPos.left *= scale
        srcPos.top *= scale
        srcPos.right *= scale
        srcPos.bottom *= scale

        srcPos.left += dx
        srcPos.top += dy
        srcPos.right += dx
        srcPos.bottom += dy
      }
      // The path is relative to the bounds' top-left, so it and its stroke follow the scale.
      with(sign.signPath) {
        path.transform(scaleMatrix)
        strokeWidth *= scale
      }
    }
    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // Only the last sign gets the frame and handles, and only outside PICK mode; signs are painted
    // in list order, so later ones cover earlier ones.
    val last = signs.signs.size - 1
    signs.signs.forEachIndexed { index, sign ->
      // Draw handles for selected signature.

      if (index == last && signs.workMode != SignatureWorkMode.PICK) {
        // The left-top, left-bottom and right-bottom corners get resize controls and the right-top
        // corner gets the trash icon, matching the hit tests in onTouchEvent.
        val bounds = handles.highlight.inflate(sign.bounds)
        canvas.drawRect(bounds, handles.fillPaint)
        canvas.drawRect(bounds, handles.strokePaint)

        handles.drawControl(canvas, bounds.left, bounds.top)

        with(handles) {
          val right = bounds.right.toInt()
          val top = bounds.top.toInt()
          val halfWidth = trashHalfWidth
          val halfHeight = trashHalfHeight
          val trashBox = Rect(
            right - halfWidth,
            top - halfHeight,
            right + halfWidth,
            top + halfHeight
          )
          trashIcon.apply {
            setBounds(trashBox)
            draw(canvas)
          }
        }

        handles.drawControl(canvas, bounds.left, bounds.bottom)
        handles.drawControl(canvas, bounds.right, bounds.bottom)
      }

      val target = Path()
      val path = sign.signPath

      // The offset copy goes into target, so the stored bounds-relative path stays unchanged.
      path.path.offset(sign.bounds.left, sign.bounds.top, target)
      val width = path.strokeWidth

      // One paint is shared by all signs, so width and colour are set again for each sign.
      with(handles.signPaint) {
        strokeWidth = width
      }
      sign.signColor.let { color ->
        val paint = handles.signPaint
        // paint.signColor records which palette colour the paint holds, so the lookup runs only
        // when the colour kind changes; for SignColor.Color the colour comes only from sign.color.
        if (paint.signColor != color && color != SignColor.Color) {
          paint.color = SignColorPalette.colorOf(color)
        }
        paint.signColor = color
      }
      sign.color?.let {
        handles.signPaint.color = it
      }

      canvas.drawPath(target, handles.signPaint)
    }
  }

  override fun onTouchEvent(e: MotionEvent): Boolean {
    // Pass every gesture to parent when 'disabled'.
    if (disableInterrupt) { return super.onTouchEvent(e) }

    val x = e.x
    val y = e.y

    // Handled actions return true so the view keeps receiving the rest of the gesture.
    return when (e.action) {
      MotionEvent.ACTION_DOWN -> {
        // Checks run in priority order: trash icon, then a resize corner, then picking or dragging
        // a sign.
        val limit = handles.trashMaxHalf
        val down = PointF(x, y)
        // A touch on the trash icon of the active signature marks it for removal.
        pendingRemoval = signs.selectedSign?.let { sig ->
          val inflated = highlighter.inflate(sig.bounds)
          val trashPos = PointF(inflated.right, inflated.top)
          PointF.length(trashPos.x - down.x, trashPos.y - down.y) < limit
        } ?: false

        if (!pendingRemoval) {
          // Choose control point.
          val touch = PointF(x, y)
          var found: DragHandle? = null
          signs.selectedSign?.let { sig ->
            val border = highlighter.inflate(sig.bounds)
            // The first corner within controlMaxHalf wins; the handle stores the touch point, not
            // the corner, because moves are measured from it.
            for (corner in ResizeCorner.values()) {
              val cornerPoint = when (corner) {
                ResizeCorner.LEFT_TOP -> PointF(border.left, border.top)
                ResizeCorner.LEFT_BOTTOM -> PointF(border.left, border.bottom)
                ResizeCorner.RIGHT_BOTTOM -> PointF(border.right, border.bottom)
              }
              if (PointF.length(cornerPoint.x - touch.x, cornerPoint.y - touch.y) < handles.controlMaxHalf) {
                found = DragHandle(touch, corner)
                break
              }
            }
          }
          dragHandle = found

          if (dragHandle == null) {
            val item = signs.selectedSign
            // A touch inside the selected sign's frame starts a drag of it; otherwise selectAt may
            // pick another sign, and with nothing selected picking is tried only in PICK mode.
            // NothingPicked leaves dragStart null, so moves do nothing.
            val state = when {
              item != null && highlighter.inflate(item.bounds).contains(x, y) ->
                PickResult.SameSignPicked
              item != null && signs.selectAt(x, y, false) -> PickResult.NewSignPicked
              signs.selectedSign == null
                  && signs.workMode == SignatureWorkMode.PICK
                  && signs.selectAt(x, y, true) -> PickResult.NewSignPicked
              else -> { PickResult.NothingPicked }
            }
            when(state) {
              PickResult.SameSignPicked -> {
                dragStart = PointF(x, y)
              }
              PickResult.NewSignPicked -> {
                dragStart = PointF(x, y)
                invalidate()
              }
              else -> {}
            }
          }
        }
        true
      }
      MotionEvent.ACTION_MOVE -> {
        // Resize keeps the aspect ratio and holds the corner opposite the dragged one fixed. dx
        // and dy are previous minus current position, so for LEFT_TOP a move left and up grows the
        // proposed size, which fitToAspectRatio then fits to the current aspect.
        dragHandle?.let { handle ->
          drawableBorders?.let { borders ->
            signs.selectedSign?.let { signature ->
              val source = signature.bounds
              val dx = handle.point.x - x
              val dy = handle.point.y - y
              val aspect = source.width() / source.height()
              val target = RectF(source)
              when (handle.corner) {
                ResizeCorner.LEFT_TOP -> {
                  fitToAspectRatio(
                    source.width() + dx,
                    source.height() + dy,
                    aspect
                  ).let {
                    target.left = source.right - it.first
                    target.top = source.bottom - it.second
                  }
                }
                ResizeCorner.LEFT_BOTTOM -> {
                  fitToAspectRatio(
                    source.width() + dx,
                    source.height() - dy,
                    aspect
                  ).let {
                    target.left = source.right - it.first
                    target.bottom = source.top + it.second
                  }
                }
                ResizeCorner.RIGHT_BOTTOM -> {
                  fitToAspectRatio(
                    source.width() - dx,
                    source.height() - dy,
                    aspect
                  ).let {
                    target.right = source.left + it.first
                    target.bottom = source.top + it.second
                  }
                }
              }
              // A step that leaves the page borders or shrinks a side below minSideSize is dropped
              // whole, leaving bounds and path unchanged.
              if (SignPlacer.contains(target, borders)
                  && target.width() >= minSideSize
                  && target.height() >= minSideSize
              ) {
                val origW = source.width()
                val origH = source.height()

                val newW = target.width()
                val newH = target.height()

                val scaleX = newW / origW
                val scaleY = newH / origH

                // The path is scaled about its own origin, the bounds' top-left, so it still fills
                // the new bounds; the stroke follows the horizontal scale.
                val matr = Matrix()
                matr.setScale(scaleX, scaleY)
                with(signature.signPath) {
                  path.transform(matr)
                  strokeWidth *= scaleX
                }

                signature.bounds = target
              }
              // The handle point advances even after a dropped step, so the next step starts from
              // this event.
              handle.point.x = x
              handle.point.y = y
              invalidate()
            }
          }
        }
        // A drag applies the delta since the last event, and only while the moved rectangle stays
        // inside the borders.
        dragStart?.let { sp ->
          drawableBorders?.let { borders ->
            signs.selectedSign?.let { item ->
              val deltaX = x - sp.x
              val deltaY = y - sp.y
              val positioned = RectF(item.bounds)
              positioned.offset(deltaX, deltaY)
              if (SignPlacer.contains(positioned, borders)) {
                item.bounds = positioned
                invalidate()
              }
            }
          }
          sp.x = x
          sp.y = y
        }
        true
      }
      MotionEvent.ACTION_UP -> {
        if (pendingRemoval) {
          // Removes the last entry, the one drawn with the trash icon, then passes the placer's
          // selected sign, if any, and the remaining count to the listeners.
          signs.signs.removeLast()
          signs.selectedSign?.let {
            signs.onSignPicked?.invoke(
              it.signColor,
              it.color,
              it.strokeWidth,
              false)
          }
          signs.onSelectionChanged?.invoke(signs.signs.size)
          pendingRemoval = false
          invalidate()
        }
        dragHandle = null
        dragStart = null
        true
      }
      MotionEvent.ACTION_CANCEL -> {
        // A cancelled gesture discards any pending removal and stops any drag or resize.
        pendingRemoval = false
        dragHandle = null
        dragStart = null
        true
      }
      else -> super.onTouchEvent(e)
    }
  }

}
