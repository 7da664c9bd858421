package com.brivirel.imagefilter.gpu;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.b;

public abstract class BaseAdjustFilter extends b {

    public float brightness;
    /**
     * Contrast starts at 1, while brightness and sharpness start at 0.
     */
    public float contrast = 1.0f;
    public float sharpness;

    public int brightnessLocation;
    public int contrastLocation;
    public int sharpnessLocation;
    public int singleStepOffsetLocation;
    public int texelWidthLocation;
    public int texelHeightLocation;

    public BaseAdjustFilter(String vertex, String fragment) {
        super(vertex, fragment);
    }

    // Queues the current adjustment values as uniform updates.
    @Override
    public final void for_() {
        brightness = brightness;
        jp.co.cyberagent.android.gpuimage.filter.a_2 brightnessUpdate =
                new jp.co.cyberagent.android.gpuimage.filter.a_2(this, brightnessLocation, brightness);
        // Each update is appended while holding the queue's lock. The queue therefore receives
        // brightness, then contrast, then sharpness, in that order.
        synchronized (do_) {
            do_.addLast(brightnessUpdate);
        }
        contrast = contrast;
        jp.co.cyberagent.android.gpuimage.filter.a_2 contrastUpdate =
                new jp.co.cyberagent.android.gpuimage.filter.a_2(this, contrastLocation, contrast);
        synchronized (do_) {
            do_.addLast(contrastUpdate);
        }
        sharpness = sharpness;
        jp.co.cyberagent.android.gpuimage.filter.a_2 sharpnessUpdate =
                new jp.co.cyberagent.android.gpuimage.filter.a_2(this, sharpnessLocation, sharpness);
        synchronized (do_) {
            do_.addLast(sharpnessUpdate);
        }
    }

    @Override
    public final void if_() {
        super.if_();

        // Locations are read from new_ after super.if_() returns. glGetUniformLocation returns -1
        // for a name the linked program does not declare.
        brightnessLocation = GLES20.glGetUniformLocation(
                new_, "brightness");
        contrastLocation = GLES20.glGetUniformLocation(
                new_, "contrast");
        sharpnessLocation = GLES20.glGetUniformLocation(
                new_,
                "sharpness");
        singleStepOffsetLocation = GLES20.glGetUniformLocation(
                new_, "singleStepOffset");
        texelWidthLocation = GLES20.glGetUniformLocation(
                new_, "texelWidth");
        texelHeightLocation = GLES20.glGetUniformLocation(
                new_, "texelHeight");
    }

    @Override
    public final void new_(int width, int height) {
        // A texel is the reciprocal of the size, so a width of 800 gives 0.00125. A zero width or
        // height gives infinity from float division.
        float texelWidth = 1.0f / width;
        float texelHeight = 1.0f / height;
        // singleStepOffset gets both sizes as one two-component value, and texelWidth and
        // texelHeight also get them separately.
        com.google.android.material.bottomsheet.a_2 offsetUpdate =
                new com.google.android.material.bottomsheet.a_2(this, singleStepOffsetLocation,
                        new float[]{texelWidth, texelHeight}, 2);
        synchronized (do_) {
            do_.addLast(offsetUpdate);
        }
        jp.co.cyberagent.android.gpuimage.filter.a_2 texelWidthUpdate =
                new jp.co.cyberagent.android.gpuimage.filter.a_2(this, texelWidthLocation, texelWidth);
        synchronized (do_) {
            do_.addLast(texelWidthUpdate);
        }
        jp.co.cyberagent.android.gpuimage.filter.a_2 texelHeightUpdate =
                new jp.co.cyberagent.android.gpuimage.filter.a_2(this, texelHeightLocation, texelHeight);
        synchronized (do_) {
            do_.addLast(texelHeightUpdate);
        }
    }
}
