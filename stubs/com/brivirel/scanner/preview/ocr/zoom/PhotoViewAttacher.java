// Stand-in for PhotoView's attacher (a library the app carries in this package; not served): keeps the view's scale and reports each change.
package com.brivirel.scanner.preview.ocr.zoom;

import android.widget.ImageView;

public class PhotoViewAttacher {
    private final ImageView imageView;
    private float scale = 1f;
    private OnScaleChangedListener scaleChangeListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    /** Scales the image about the focal point (the view's own scale here). */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        float factor = scale / this.scale;
        this.scale = scale;
        imageView.setPivotX(focalX);
        imageView.setPivotY(focalY);
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
        if (scaleChangeListener != null) {
            scaleChangeListener.onScaleChange(factor, focalX, focalY);
        }
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        this.scaleChangeListener = listener;
    }
}
