package com.brivirel.scanner.detector.geometry

import com.brivirel.scanner.detector.predicate.LinePredicate
import org.opencv.core.Rect
import org.opencv.core.Size

/**
 * A page candidate: the horizontal and vertical border lines found on one contour of the
 * processed frame, their bounding box, and (when four borders meet) the page corners.
 */
class Contour(
    val frameSize: Size,
    val horizontalLines: List<LineSegment>,
    val verticalLines: List<LineSegment>
) {
    val center = Rect()
    var points: FloatArray? = null
    var score = 0f
    var aspectRatio = 0f
    val verticalLinePredicate: LinePredicate = object : LinePredicate() {}
    val horizontalLinePredicate: LinePredicate = object : LinePredicate() {}
}
