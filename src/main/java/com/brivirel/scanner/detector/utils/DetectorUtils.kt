package com.brivirel.scanner.detector.utils

import android.graphics.Bitmap
import com.brivirel.scanner.detector.geometry.LineSegment
import com.brivirel.scanner.detector.predicate.LinePredicate
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import kotlin.math.abs
import kotlin.math.hypot

/**
 * Geometry of page bounds: corners come as x,y pairs (8 floats for a page).
 */
object DetectorUtils {

    /** The largest side a picture is loaded with for detection: the GL texture limit. */
    @JvmStatic
    fun transformationConfig(): Int = maxTextureSize

    /** Area of the polygon given by the x,y pairs (shoelace formula). */
    @JvmStatic
    fun boundsArea(bounds: FloatArray): Float {
        val n = bounds.size / 2
        var sum = 0f
        for (i in 0 until n) {
            val j = (i + 1) % n
            sum += bounds[i * 2] * bounds[j * 2 + 1] - bounds[j * 2] * bounds[i * 2 + 1]
        }
        return abs(sum) / 2f
    }

    /** Aspect of the page's quad: sides 0-1 and 2-3 together over sides 1-2 and 3-0 together. */
    @JvmStatic
    fun boundsRatio(bounds: FloatArray): Float =
        (pointsDistance(0, 1, bounds) + pointsDistance(2, 3, bounds)) /
            (pointsDistance(1, 2, bounds) + pointsDistance(3, 0, bounds))

    /** Distance between corner [first] and corner [second] of [bounds]. */
    @JvmStatic
    fun pointsDistance(first: Int, second: Int, bounds: FloatArray): Float =
        hypot(bounds[first * 2] - bounds[second * 2], bounds[first * 2 + 1] - bounds[second * 2 + 1])

    /** The lines whose both ends lie within the predicate's tolerance of the line through [best]. */
    @JvmStatic
    fun alignedLines(predicate: LinePredicate, lines: List<LineSegment>, best: LineSegment): List<LineSegment> {
        val dx = best.x2 - best.x1
        val dy = best.y2 - best.y1
        val len = hypot(dx, dy)
        if (len == 0.0) return listOf(best)
        fun dist(x: Double, y: Double) = abs(dy * (x - best.x1) - dx * (y - best.y1)) / len
        val tolerance = predicate.minWidth
        return lines.filter { dist(it.x1, it.y1) <= tolerance && dist(it.x2, it.y2) <= tolerance }
    }

    /** The line fitted through the ends of [lines], [extent] long on each side of its centre. */
    @JvmStatic
    fun fitLine(extent: Double, lines: List<LineSegment>, horizontal: Boolean): LineSegment {
        val points = MatOfPoint2f(*lines.flatMap { listOf(Point(it.x1, it.y1), Point(it.x2, it.y2)) }.toTypedArray())
        val fitted = Mat()
        Imgproc.fitLine(points, fitted, Imgproc.DIST_L2, 0.0, 0.01, 0.01)
        val vx = fitted.get(0, 0)[0]
        val vy = fitted.get(1, 0)[0]
        val x0 = fitted.get(2, 0)[0]
        val y0 = fitted.get(3, 0)[0]
        points.release()
        fitted.release()
        val line = LineSegment(x0 - vx * extent, y0 - vy * extent, x0 + vx * extent, y0 + vy * extent)
        line.length = 2 * extent
        line.angle = if (horizontal) 0.0 else 90.0
        return line
    }

    /**
     * The page inside [corners] (top-left, top-right, bottom-right, bottom-left) of [bitmap],
     * straightened to a rectangle as wide and high as its longer opposite edges.
     */
    @JvmStatic
    fun cropPage(bitmap: Bitmap, corners: FloatArray): Bitmap {
        val width = maxOf(pointsDistance(0, 1, corners), pointsDistance(3, 2, corners)).toInt().coerceAtLeast(1)
        val height = maxOf(pointsDistance(0, 3, corners), pointsDistance(1, 2, corners)).toInt().coerceAtLeast(1)
        val source = Mat()
        Utils.bitmapToMat(bitmap, source, false)
        val from = MatOfPoint2f(*(0 until 4).map { Point(corners[it * 2].toDouble(), corners[it * 2 + 1].toDouble()) }.toTypedArray())
        val to = MatOfPoint2f(Point(0.0, 0.0), Point(width.toDouble(), 0.0), Point(width.toDouble(), height.toDouble()), Point(0.0, height.toDouble()))
        val page = Mat()
        val transform = Imgproc.getPerspectiveTransform(from, to)
        Imgproc.warpPerspective(source, page, transform, Size(width.toDouble(), height.toDouble()))
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(page, result, false)
        source.release()
        page.release()
        from.release()
        to.release()
        transform.release()
        return result
    }
}
