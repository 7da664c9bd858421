package com.brivirel.scanner.editor.state

import kotlin.math.atan2

/**
 * Points of a segment that the page-bounds editor places its handles on.
 */
object GeometryUtils {

    /** The midpoint of the segment (x1, y1)-(x2, y2). */
    fun midOffset(x1: Float, y1: Float, x2: Float, y2: Float): Pair<Float, Float> =
        Pair((x1 + x2) / 2f, (y1 + y2) / 2f)

    /** The midpoint of the segment and its direction in degrees (0 = along +x, y down). */
    fun midOffsetWithAngle(x1: Float, y1: Float, x2: Float, y2: Float): Pair<Pair<Float, Float>, Double> =
        Pair(midOffset(x1, y1, x2, y2), Math.toDegrees(atan2(y2 - y1, x2 - x1).toDouble()))
}
