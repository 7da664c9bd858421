/*
 * Holds the center, area and ratio computed for one set of bounds; hashCode and toString use all
 * three fields.
 */
package com.brivirel.scanner.basescanner.boundsprocessor

import android.graphics.PointF

data class BoundsInfo(
    val center: PointF,
    val area: Float,
    val ratio: Float
) {
    override fun hashCode(): Int =
        (area.hashCode() * 31 + ratio.hashCode()) * 31 + center.hashCode()

    override fun toString(): String =
        "BoundsInfo(area=$area, ratio=$ratio, center=$center)"
}
