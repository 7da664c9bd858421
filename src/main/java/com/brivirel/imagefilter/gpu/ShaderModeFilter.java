/*
 * Picks a vertex and fragment shader pair from asset paths by type code and hands both to the
 * adjustment base filter.
 */
package com.brivirel.imagefilter.gpu;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public final class ShaderModeFilter extends BaseAdjustFilter {

    // Type codes: 1 black and white, 2 grayscale, 3 original, anything else auto.
    public ShaderModeFilter(Context context, int type) {
        // Only type 3 uses the original vertex shader; every other code, such as 0, pairs the auto
        // vertex shader with the fragment shader chosen for it.
        super(GPUImageFilter.loadShader(
                      type == 3 ? "shaders/original.vert" : "shaders/auto_filter.vert", context),
              GPUImageFilter.loadShader(
                      type == 1 ? "shaders/black_white_auto_filter.frag" : type == 2 ? "shaders/grayscale_filter.frag" : type == 3 ? "shaders/original.frag" : "shaders/auto_filter.frag", context));
    }
}
