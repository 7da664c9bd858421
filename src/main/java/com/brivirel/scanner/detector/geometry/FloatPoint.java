/*
 * Immutable 2D point with float coordinates and value-based equality.
 */
package com.brivirel.scanner.detector.geometry;

public final class FloatPoint {
    public final float x;
    public final float y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FloatPoint)) {
            return false;
        }
        FloatPoint other = (FloatPoint) o;
        // Float.compare rather than == treats NaN as equal to NaN and tells 0.0f from -0.0f, which
        // keeps equals consistent with Float.hashCode.
        if (Float.compare(x, other.x) != 0) {
            return false;
        }
        return Float.compare(y, other.y) == 0;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * hash(x) + hash(y), so swapped points such as (1,2) and (2,1) usually hash
        // differently.
        int hash = Float.hashCode(x) * 31;
        return Float.hashCode(y) + hash;
    }

    @Override
    public final String toString() {
        return "Point(x=" + x + ", y=" + y + ")";
    }
}
