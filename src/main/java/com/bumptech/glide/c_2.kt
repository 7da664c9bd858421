package com.bumptech.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.scanner.documents.entities.Document2
import com.brivirel.scanner.documents.entities.TuneParams
import com.brivirel.scanner.documents.entities.sign.BoundedSignStroke
import com.brivirel.scanner.documents.entities.sign.LinePathAction
import com.brivirel.scanner.documents.entities.sign.MovePathAction
import com.brivirel.scanner.documents.entities.sign.QuadPathAction
import com.brivirel.scanner.sign.view.paint.SignColorPalette

/**
 * The app's own page-drawing helpers, which the shrinker moved under this name: signatures drawn
 * onto a page bitmap, and a document's tune values for a filter.
 */
class c_2 {
    companion object {

        /**
         * Draws each signature of [strokes] into its bounds on [bitmap]: its path, recorded in a box
         * of offsetX x offsetY, is scaled to the bounds, in its colour (or its palette colour) and
         * width ([defaultWidth] when it has none).
         */
        @JvmStatic
        fun case_(bitmap: Bitmap, defaultWidth: Float, strokes: List<*>) {
            val canvas = Canvas(bitmap)
            strokes.filterIsInstance<BoundedSignStroke>().forEach { stroke ->
                val path = Path()
                stroke.points.forEach { action ->
                    when (action) {
                        is MovePathAction -> path.moveTo(action.offsetX, action.offsetY)
                        is LinePathAction -> path.lineTo(action.offsetX, action.offsetY)
                        is QuadPathAction -> path.quadTo(action.offsetX, action.offsetY, action.controlX, action.controlY)
                    }
                }
                val matrix = Matrix()
                if (stroke.offsetX > 0f && stroke.offsetY > 0f) {
                    matrix.setScale(stroke.bounds.width() / stroke.offsetX, stroke.bounds.height() / stroke.offsetY)
                }
                matrix.postTranslate(stroke.bounds.left, stroke.bounds.top)
                path.transform(matrix)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.STROKE
                    strokeCap = Paint.Cap.ROUND
                    strokeJoin = Paint.Join.ROUND
                    color = stroke.color ?: SignColorPalette.colorOf(stroke.signColor)
                    strokeWidth = if (stroke.strokeWidth > 0f) stroke.strokeWidth else defaultWidth
                }
                canvas.drawPath(path, paint)
            }
        }

        /**
         * The tune values a document keeps for its pages (brightness 0, contrast 1, detailing 0
         * when it keeps none).
         */
        @JvmStatic
        fun final_(document: Document2?, filter: Filter): TuneParams {
            val values = document?.filters.orEmpty()
            return TuneParams(
                values["filter_value_brightness"]?.toFloatOrNull() ?: 0f,
                values["filter_value_contrast"]?.toFloatOrNull() ?: 1f,
                values["filter_value_detailing"]?.toFloatOrNull() ?: 0f
            )
        }
    
}
}
