package com.brivirel.scanner.library.helper;

import android.view.animation.Interpolator;

/**
 * The drag's auto-scroll curves: kind 0 grows with time (t^5), kind 1 with the distance out of bounds ((t-1)^5 + 1).
 */
public final class ScrollInterpolator implements Interpolator {

    public final int kind;

    public ScrollInterpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public float getInterpolation(float t) {
        if (kind == 0) {
            return t * t * t * t * t;
        }
        final float u = t - 1f;
        return u * u * u * u * u + 1f;
    }
}
