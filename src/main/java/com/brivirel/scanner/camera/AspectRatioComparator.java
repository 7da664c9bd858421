package com.brivirel.scanner.camera;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * Orders preview sizes by how far each width/height ratio lies from targetRatio. With a target of
 * 1.778, 1920x1080 gives 0 and 1280x960 gives about 0.444.
 */
public final class AspectRatioComparator implements Comparator {
    public final double targetRatio;

    public AspectRatioComparator(double ratio) {
        this.targetRatio = ratio;
    }

    @Override
    public final int compare(Object first, Object second) {
        Camera.Size size = (Camera.Size) first;
        Camera.Size size2 = (Camera.Size) second;
        // Double division: a size with height 0 gives Infinity or NaN here instead of throwing.
        return kotlin.comparisons.ComparisonsKt.compareValues(Double.valueOf(Math.abs(((double) size.width / size.height) - this.targetRatio)), Double.valueOf(Math.abs(((double) size2.width / size2.height) - this.targetRatio)));
    }
}
