/*
 * Base for shape predicates: every instance gets a fixed spacing of 10 in x and y, and a static
 * helper steps a distance along a segment.
 */
package com.brivirel.scanner.detector.predicate;

import com.brivirel.scanner.detector.geometry.Segment;

import org.opencv.core.Point;

public abstract class ShapePredicate {
    public final double spacingX;
    public final double spacingY;

    public ShapePredicate() {
        this.spacingX = 10.0;
        this.spacingY = 10.0;
    }

    /** Point at the given distance from the segment's reference point, along the segment's direction. */
    public static Point pointAt(Segment segment, double distance) {
        double ex = segment.x2 - segment.x1;
        double ey = segment.y2 - segment.y1;
        // Scales the endpoint delta by distance/length, so length must be set and nonzero, or the
        // coordinates become infinite or NaN. Example: delta (6,8), length 10, distance 5 gives
        // ref + (3,4).
        double norm = distance / segment.length;
        double px = segment.refX + ex * norm;
        double py = segment.refY + ey * norm;
        return new Point(px, py);
    }
}
