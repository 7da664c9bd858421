/*
 * A saved signature record that adds its stroke geometry to the SignatureData fields, and takes
 * the inherited stroke width from that geometry.
 */
package com.brivirel.scanner.documents.entities.sign;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.List;

public final class SignItem extends SignatureData {

    @NonNull
    public final SignGeometry geometry;

    public SignItem(long id, long date, long folderId, float width, float height, @NonNull List<PointF> path, @NonNull RectF bounds, @NonNull SignGeometry geometry, SignColor color, Integer alpha) {
        // The width is read once here as a float, so changing geometry.strokeWidth later does not
        // update the value handed to SignatureData.
        super(id, date, folderId, width, height, path, bounds, color, alpha, geometry.strokeWidth);
        this.geometry = geometry;
    }

    /** The stroke path and width the frame draws, as the placing view names them. */
    @NonNull
    public SignGeometry getSignPath() {
        return geometry;
    }

}
