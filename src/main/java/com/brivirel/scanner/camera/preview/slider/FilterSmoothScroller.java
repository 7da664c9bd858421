/*
 * A LinearSmoothScroller whose only change is a scroll speed tied to screen density.
 */
package com.brivirel.scanner.camera.preview.slider;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class FilterSmoothScroller extends LinearSmoothScroller {

    public FilterSmoothScroller(Context context) {
        super(context);
    }

    // Milliseconds needed to scroll one pixel, scaled by screen density
    @Override
    public final float calculateSpeedPerPixel( DisplayMetrics displayMetrics) {
        // At 400 dpi this gives 100 / 400 = 0.25 ms per pixel, so a 1000-pixel scroll takes about
        // 250 ms.
        return 100.0F / (float) displayMetrics.densityDpi;
    }
}
