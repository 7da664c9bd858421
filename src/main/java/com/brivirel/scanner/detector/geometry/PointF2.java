package com.brivirel.scanner.detector.geometry;

import androidx.annotation.NonNull;

/**
 * В OpenCV android нет своего класса с float координатами, есть только с double. Сделан этот.
 * @property x координата точки
 * @property y координата точки
 */
public final class PointF2 {
    /**
     * Both fields are final, so the hash never changes after construction.
     */
    public PointF2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float x;
    public final float y;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PointF2)) return false;
        PointF2 point = (PointF2) other;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, matching
        // Float.hashCode.
        if (Float.compare(x, point.x) != 0) return false;
        return Float.compare(y, point.y) == 0;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(x);
        result = 31 * result + Float.hashCode(y);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "Point(x=" + x + ", y=" + y + ")";
    }
}
