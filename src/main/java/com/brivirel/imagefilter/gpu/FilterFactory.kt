package com.brivirel.imagefilter.gpu

import android.content.Context

/** The preset (shader) filter of a [Filter]; its callers name it PresetFilter. */
typealias PresetFilter = ShaderModeFilter

/** A GPU filter with brightness, contrast and sharpness. */
typealias GpuFilter = BaseAdjustFilter

/**
 * Makes the GPU filter of a [Filter]: original, auto, black and white or grayscale shaders, each
 * with brightness, contrast and sharpness adjustment.
 */
object FilterFactory {
    @JvmStatic
    fun create(context: Context, filter: Filter): BaseAdjustFilter =
        when (FilterSwitchMap.`$SwitchMap$com$brivirel$imagefilter$gpu$Filter`[filter.ordinal]) {
            1 -> ShaderModeFilter(context, 3)
            3 -> ShaderModeFilter(context, 1)
            4 -> ShaderModeFilter(context, 2)
            else -> ShaderModeFilter(context, 0)
        }
}
