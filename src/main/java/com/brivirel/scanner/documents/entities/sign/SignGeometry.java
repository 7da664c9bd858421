/*
 * Holds one signature stroke: the recorded path, its start point and a stroke width, which unlike
 * the other fields can be changed after construction.
 */
package com.brivirel.scanner.documents.entities.sign;

import android.graphics.Path;

import androidx.annotation.NonNull;

import com.brivirel.scanner.sign.view.path.RecordedPath;

public final class SignGeometry {

    @NonNull
    public final Path path;

    public final float startX;

    public final float startY;

    public float strokeWidth;

    public SignGeometry(float startX, float startY, float strokeWidth, @NonNull RecordedPath path) {
        // Keeps the caller's RecordedPath object itself, so later edits to that object show
        // through this field.
        this.path = path;
        this.strokeWidth = strokeWidth;
        this.startX = startX;
        this.startY = startY;
    }

}
