/*
 * Immutable pair of radius and angle with value equality. OrderedComparator kind 0 sorts these by
 * angle and treats it as radians.
 */
package com.brivirel.scanner.detector.geometry;

import androidx.annotation.NonNull;

public final class PolarPoint {

    public PolarPoint(double radius, double angle) {
        this.radius = radius;
        this.angle = angle;
    }

    /**
     * Радиус (длина от начала координат до точки)
     */
    public final double radius;
    /**
     * Угол между радиусом и осью X
     */
    public final double angle;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PolarPoint)) return false;
        PolarPoint point = (PolarPoint) other;
        // Double.compare makes NaN equal to itself and keeps 0.0 and -0.0 apart. This matches
        // Double.hashCode below, so equal points hash alike.
        if (Double.compare(radius, point.radius) != 0) return false;
        return Double.compare(angle, point.angle) == 0;
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(radius);
        result = 31 * result + Double.hashCode(angle);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "PolarPoint(r=" + radius + ", angle=" + angle + ")";
    }
}
