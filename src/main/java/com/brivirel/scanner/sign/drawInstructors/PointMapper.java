/*
 * Returns the offset at which a scaled drawing is placed inside the padded area.
 */
package com.brivirel.scanner.sign.drawInstructors;

import android.graphics.PointF;

public interface PointMapper {
    public abstract PointF mapPoint(float width, float height, float availableWidth, float availableHeight, float padding);
}
