/*
 * Owns the TextureView that shows the preview, plus the sizes around it. The listener registered
 * in the constructor keeps viewWidth and viewHeight equal to the parent's measured size.
 * configureTransform stores the frame rotation and size and rebuilds transformMatrix.
 */
package com.brivirel.scanner.camera;

import android.content.Context;
import android.graphics.Matrix;
import android.view.TextureView;

public final class CameraPreview {

    public final TextureView textureView;
    public int rotation;
    public int frameWidth;
    public int frameHeight;
    public int viewWidth;
    public int viewHeight;
    public CameraListenerAdapter sizeListener;
    public final Matrix transformMatrix = new Matrix();

    public CameraPreview(final Context context) {
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new CameraPreviewSurfaceListener(this));
    }

    /**
     * Устанавливает угол поворота и размер фрейма, для правильного отображения фрагмента с камерой.
     *
     * @param rotation угол поворота фрейма
     * @param width    ширина фрейма
     * @param height   высота фрейма
     */
    public final void configureTransform(final int rotation, final int width, final int height) {
        this.rotation = rotation;
        this.frameWidth = width;
        this.frameHeight = height;

        final Matrix matrix = this.transformMatrix;
        matrix.reset();

        final TextureView textureView = this.textureView;
        final int w = textureView.getMeasuredWidth();
        final int h = textureView.getMeasuredHeight();
        // For 90 and 270 the frame corners are mapped onto rotated view corners, which also scales
        // the frame size to the view size. At 90, frame (0,0) goes to view (0,h) and
        // (frameWidth,0) goes to (0,0). At 270, frame (0,0) goes to (w,0). A rotation of 180 turns
        // about the view center, and any other value leaves the identity matrix.
        if (this.rotation % 180 == 90) {
            final float[] viewRect;
            if (this.rotation == 270) {
                viewRect = new float[]{w, 0f, w, h, 0f, 0f, 0f, h};
            } else {
                viewRect = new float[]{0f, h, 0f, 0f, w, h, w, 0f};
            }
            matrix.setPolyToPoly(new float[]{0f, 0f, this.frameWidth, 0f, 0f, this.frameHeight, this.frameWidth, this.frameHeight}, 0, viewRect, 0, 4);
        } else if (this.rotation == 180) {
            matrix.postRotate(180.0f, w / 2f, h / 2f);
        }
    }
}
