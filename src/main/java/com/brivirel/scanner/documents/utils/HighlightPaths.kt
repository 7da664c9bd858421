/*
 * Draws a page's highlight strokes by splitting the path actions into segments and drawing each
 * segment as its own Path, with paint settings taken from the segment's first action. The single
 * paint is reused, so a colour or width that a segment leaves unset carries over from the one
 * before.
 */
@file:JvmName("HighlightPaths")

package com.brivirel.scanner.documents.utils

import android.graphics.Canvas
import android.graphics.Path
import com.brivirel.scanner.documents.entities.highlight.HighlightPathAction2
import com.brivirel.scanner.documents.entities.sign.LinePathAction
import com.brivirel.scanner.documents.entities.sign.MovePathAction
import com.brivirel.scanner.documents.entities.sign.QuadPathAction
import com.brivirel.scanner.highlight.HighlightPaint

fun drawHighlightPaths(actions: List<HighlightPathAction2>, canvas: Canvas, paint: HighlightPaint) {
    val path = Path()
    var remaining: List<HighlightPathAction2> = ArrayList(actions)
    while (remaining.isNotEmpty()) {
        // Each segment runs from one move action up to the next one
        val segment = ArrayList<HighlightPathAction2>()
        // The first action is always taken, so each pass takes at least one action and the loop
        // ends. For example, line, move, line, move yields line, move, line first.
        var moveSeen = false
        for (item in remaining) {
            val include = if (item.pathAction is MovePathAction) {
                if (!moveSeen) {
                    moveSeen = true
                    true
                } else {
                    false
                }
            } else {
                true
            }
            if (!include) {
                break
            }
            segment.add(item)
        }
        // The segment is a prefix of what remains, so this drops exactly that segment.
        remaining = remaining.drop(segment.size)
        val first = segment.firstOrNull()
        if (first != null) {
            paint.setType(first.highlightType)
            val color = first.color
            if (color != null) {
                paint.color = color.toInt()
            }
            val strokeWidth = first.strokeWidth
            // A zero width keeps the current stroke width and fixes alpha at 60.
            if (strokeWidth == 0.0f) {
                paint.alpha = 60
            } else {
                paint.strokeWidth = strokeWidth
                paint.alpha = first.opacity
            }
        }
        // reset clears the previous segment from the reused Path.
        path.reset()
        for (item in segment) {
            val action = item.pathAction
            when (action) {
                is MovePathAction -> path.moveTo(action.offsetX, action.offsetY)
                is LinePathAction -> path.lineTo(action.offsetX, action.offsetY)
                is QuadPathAction -> path.quadTo(action.offsetX, action.offsetY, action.controlX, action.controlY)
            }
        }
        canvas.drawPath(path, paint)
    }
}
