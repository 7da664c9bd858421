/*
 * GPU image filter base that feeds brightness, contrast, sharpness and texel-step uniforms to
 * whatever vertex and fragment shaders a subclass passes in. onInit looks up the uniform locations
 * after the parent has built the program. onInitialized then queues the stored adjustment values
 * to those locations. onOutputSizeChanged derives per-pixel step sizes from the output size.
 * Values can only reach the shader once the locations are known, so onInit must run before the
 * other two.
 */
package com.brivirel.imagefilter.gpu;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public abstract class BaseAdjustFilter extends GPUImageFilter {

    public float brightness;
    /**
     * Contrast starts at 1.0, while brightness and sharpness start at 0.
     */
    public float contrast = 1.0f;
    public float sharpness;

    /**
     * These are filled in onInit; glGetUniformLocation gives -1 for a name the shader does not
     * declare, and GL ignores updates sent to -1.
     */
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
    public final void onInitialized() {
        brightness = brightness;
        setFloat(brightnessLocation, brightness);
        contrast = contrast;
        setFloat(contrastLocation, contrast);
        sharpness = sharpness;
        setFloat(sharpnessLocation, sharpness);
    }

    @Override
    public final void onInit() {
        // The parent call must come first because getProgram is only valid after it has compiled
        // and linked the shaders.
        super.onInit();

        brightnessLocation = GLES20.glGetUniformLocation(
                getProgram(), "brightness");
        contrastLocation = GLES20.glGetUniformLocation(
                getProgram(), "contrast");
        sharpnessLocation = GLES20.glGetUniformLocation(
                getProgram(),
                "sharpness");
        singleStepOffsetLocation = GLES20.glGetUniformLocation(
                getProgram(), "singleStepOffset");
        texelWidthLocation = GLES20.glGetUniformLocation(
                getProgram(), "texelWidth");
        texelHeightLocation = GLES20.glGetUniformLocation(
                getProgram(), "texelHeight");
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        // For example, a 1920 by 1080 output gives steps of about 0.00052 and 0.00093 in texture
        // coordinates; a zero width or height gives infinity.
        float texelWidth = 1.0f / width;
        float texelHeight = 1.0f / height;
        // The same pair is sent both as one vec2 and as two separate floats, so a shader using
        // either form receives it.
        setFloatVec2(singleStepOffsetLocation, new float[]{texelWidth, texelHeight});
        setFloat(texelWidthLocation, texelWidth);
        setFloat(texelHeightLocation, texelHeight);
    }
}
