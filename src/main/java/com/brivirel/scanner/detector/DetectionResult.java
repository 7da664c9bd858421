/*
 * Successful detection outcome that pairs a bitmap with a raw, untyped list of contours, both
 * fixed at construction.
 */
package com.brivirel.scanner.detector;

import android.graphics.Bitmap;

import java.util.List;

public final class DetectionResult extends DetectionOutcome {
    public final Bitmap bitmap;
    public final List contours;

    public DetectionResult(Bitmap bitmap, List contours) {
        this.bitmap = bitmap;
        this.contours = contours;
    }
}
