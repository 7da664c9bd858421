package com.android.billingclient.ktx

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.imagefilter.gpu.FilterFactory
import com.brivirel.imagefilter.gpu.GpuFilter
import jp.co.cyberagent.android.gpuimage.GPUImage

/**
 * The app's own image-filter helpers, which the shrinker moved under this name: the GPU filter of
 * a [Filter], filtering a bitmap in place, and the free-memory check before filtering.
 */
object a_2 {

    @JvmStatic
    fun g(context: Context, filter: Filter): GpuFilter = FilterFactory.create(context, filter)

    /** True when [byteCount] bytes more fit in the heap. */
    @JvmStatic
    fun h(byteCount: Int): Boolean {
        val runtime = Runtime.getRuntime()
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory()) > byteCount
    }

    /** Applies [filter] with the tune values to [bitmap], drawing the result back into it. */
    @JvmStatic
    fun protected_(bitmap: Bitmap, context: Context, filter: Filter, brightness: Float, contrast: Float, detailing: Float) {
        val gpuFilter = g(context, filter)
        gpuFilter.brightness = brightness
        gpuFilter.contrast = contrast
        gpuFilter.sharpness = detailing
        val gpuImage = GPUImage(context)
        gpuImage.setFilter(gpuFilter)
        val filtered = gpuImage.getBitmapWithFilterApplied(bitmap)
        if (filtered !== bitmap && bitmap.isMutable) {
            Canvas(bitmap).drawBitmap(filtered, 0f, 0f, null)
        }
    }
}
