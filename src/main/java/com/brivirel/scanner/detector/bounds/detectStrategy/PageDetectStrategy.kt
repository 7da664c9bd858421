package com.brivirel.scanner.detector.bounds.detectStrategy

import com.brivirel.scanner.detector.geometry.Contour
import org.opencv.core.Mat

/**
 * Picks up to [maxPages] candidates with corners, best score (area) first, skipping any whose
 * centre lies inside one already taken, and returns their corners (8 floats a page) scaled back
 * to the source image; null when none is found.
 */
class PageDetectStrategy(
    private val minSize: Int,
    private val threshold: Double,
    private val maxPages: Int
) : DetectStrategy {

    override fun getMinSize(): Int = minSize

    override fun getThreshold(): Double = threshold

    override fun detect(linesList: ArrayList<*>, image: Mat, angleTolerance: Double, verbose: Boolean): FloatArray? {
        val picked = ArrayList<Contour>()
        for (contour in linesList.filterIsInstance<Contour>().filter { it.points != null }.sortedByDescending { it.score }) {
            if (picked.size >= maxPages) break
            val pts = contour.points!!
            val cx = (pts[0] + pts[2] + pts[4] + pts[6]) / 4
            val cy = (pts[1] + pts[3] + pts[5] + pts[7]) / 4
            if (picked.none { it.center.contains(org.opencv.core.Point(cx.toDouble(), cy.toDouble())) }) picked.add(contour)
        }
        if (picked.isEmpty()) return null
        return picked.flatMap { c -> c.points!!.map { (it * angleTolerance).toFloat() } }.toFloatArray()
    }
}
