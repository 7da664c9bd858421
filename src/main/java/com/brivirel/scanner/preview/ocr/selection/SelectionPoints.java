/*
 * Holds the start and end points of a text selection in two final fields.
 */
package com.brivirel.scanner.preview.ocr.selection;

import android.graphics.PointF;

public final class SelectionPoints {
    public final PointF endPoint;
    public final PointF startPoint;

    public SelectionPoints(PointF startPoint, PointF endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }
}
