/*
 * Orders camera sizes by how close their width-to-height ratio is to a target ratio, nearest
 * first. With a target of 16/9, about 1.778, a 1920x1080 size differs by 0 and sorts before
 * 1280x960, which differs by about 0.444.
 */
package com.brivirel.scanner.camera;

import android.hardware.Camera;

import java.util.Comparator;

public final class AspectRatioComparator implements Comparator {
    public final double targetRatio;

    public AspectRatioComparator(double targetRatio) {
        this.targetRatio = targetRatio;
    }

    @Override
    public final int compare(Object first, Object second) {
        Camera.Size firstSize = (Camera.Size) first;
        Camera.Size secondSize = (Camera.Size) second;
        // The width is cast to double before dividing, so 4/3 gives 1.333 rather than the integer
        // 1.
        return kotlin.comparisons.ComparisonsKt.compareValues(Double.valueOf(Math.abs(((double) firstSize.width / firstSize.height) - this.targetRatio)), Double.valueOf(Math.abs(((double) secondSize.width / secondSize.height) - this.targetRatio)));
    }
}
