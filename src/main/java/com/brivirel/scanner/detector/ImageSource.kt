/*
 * Loads the wrapped model as a bitmap through Glide, blocking until the load finishes, with
 * caching off and a downscale transform then an ARGB_8888 transform applied. The optional size
 * overrides the decode target. Load failures are caught as values, logged, and rethrown, with
 * Glide-related errors wrapped in IOException.
 */
package com.brivirel.scanner.detector

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.detector.utils.DetectorUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import timber.log.Timber
import java.io.IOException

/**
 * [model] image model passed to Glide for loading
 *
 * [potentiallyBigImageSize] whether the image might be big
 */
data class ImageSource(
    val model: Any,
    val potentiallyBigImageSize: Boolean = false,
    val pageDetectPagesBoundsStrategy: DetectPagesTabMode = DetectPagesTabMode.Single
) {

    /**
     * Returns the decoded bitmap or throws; Glide errors arrive as IOException, any other
     * exception is rethrown as caught.
     */
    @Throws(IOException::class)
    fun loadBitmap(context: Context, size: Size?): Bitmap? {
        // With disk caching off and the memory cache skipped, every call decodes the model afresh.
        val diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.NONE

        var glideOptions = RequestOptions()
            .diskCacheStrategy(diskCacheStrategy)
            .skipMemoryCache(true)
            .transform(
                MultiTransformation(
                    DownscaleTransformation(DetectorUtils.transformationConfig()),
                    Argb8888Transformation()
                )
            )
            .format(DecodeFormat.PREFER_ARGB_8888)

        // Returns either the loaded bitmap or the exception raised while loading it
        fun qqq(): Any {
            // When a size is given, Glide targets it; for example Size(800, 600) becomes
            // override(800, 600).
            if (size != null) {
                glideOptions = glideOptions.override(size.width, size.height) ?: glideOptions
            }
            return try {
                Glide
                    .with(context)
                    .asBitmap()
                    .load(model)
                    .apply(glideOptions)
                    .let {
                        // get() blocks the calling thread until the load ends; a failed load
                        // surfaces as an exception caught below.
                        val target = it.submit()
                        val bitmap = target.get()
                        Timber.d("Out Image size " + bitmap?.width + "x" + bitmap?.height)

                        // A null result becomes an IOException, so this path never returns null.
                        if (bitmap == null) {
                            throw IOException("Source not found")
                        }
                        bitmap
                    }
            } catch (ex: Exception) {
                // The exception is returned rather than thrown so the caller can sort it by type.
                ex
            }
        }

        return when (val result: Any? = qqq()) {
            is Bitmap -> result
            is Exception -> {
                Timber.e(result)
                // A GlideException, whether thrown directly or as the cause, is wrapped in
                // IOException.
                if (result is GlideException || result.cause is GlideException) {
                    throw IOException(result)
                } else {
                    throw result
                }
            }
            else -> error("error")
        }
    }
}
