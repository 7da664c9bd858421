package com.brivirel.scanner.detector.predicate;

import com.brivirel.scanner.detector.geometry.LineSegment;

import org.opencv.core.Point;

public abstract class LinePredicate {
    public final double minWidth = 10d;
    public final double minHeight = 10d;

    // Point at distance d from the reference point, along the segment's direction.
    public static Point pointAt(LineSegment l, double d) {
        double dx = l.getX2() - l.getX1();
        double dy = l.getY2() - l.getY1();

        // Offsets start from refX/refY, not x1/y1. Example: dx=3, dy=4, length=5, d=10 gives scale
        // 2 and offset (6,8). A zero length gives an infinite or NaN scale.
        double scale = d / l.length;

        return new Point(l.refX + dx * scale, l.refY + dy * scale);
    }
}
