/*
 * Immutable x/y pair for the floating button with value equality. DEFAULT places it at x 1.0 and y
 * 0.0.
 */
package com.dormevan.secretmenu.domain;

public final class FloatingButtonPosition {
    public static final FloatingButtonPosition DEFAULT = new FloatingButtonPosition(1.0f, 0.0f);

    public final float x;

    public final float y;

    public FloatingButtonPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatingButtonPosition)) {
            return false;
        }
        FloatingButtonPosition floatingButtonPosition = (FloatingButtonPosition) obj;
        // Float.compare makes NaN equal to NaN and 0.0f differ from -0.0f, which matches the bit
        // patterns that hashCode uses.
        return Float.compare(this.x, floatingButtonPosition.x) == 0 && Float.compare(this.y, floatingButtonPosition.y) == 0;
    }

    @Override
    public final int hashCode() {
        // For DEFAULT, 1065353216 * 31 overflows to -1333788672, and adding 0 for y leaves
        // -1333788672.
        return Float.floatToIntBits(this.y) + (Float.floatToIntBits(this.x) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("FloatingButtonPosition(x=");
        builder.append(this.x);
        builder.append(", y=");
        builder.append(this.y);
        builder.append(')');
        return builder.toString();
    }
}
