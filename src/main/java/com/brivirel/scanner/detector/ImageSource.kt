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
import com.bumptech.glide.load.engine.o
import com.bumptech.glide.load.engine.p_2
import com.bumptech.glide.request.RequestFutureTarget
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.util.Executors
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

    @Throws(IOException::class)
    fun loadBitmap(context: Context, size: Size?): Bitmap? {
        val diskCacheStrategy: o = p_2.do_

        var glideOptions = RequestOptions()
            .try_(diskCacheStrategy)
            .throws_()
            .extends_(
                MultiTransformation(
                    ConfiguredTransformation(DetectorUtils.transformationConfig()),
                    DefaultTransformation()
                )
            )
            .format(DecodeFormat.PREFER_ARGB_8888)

        // Returns either the loaded bitmap or the exception raised while loading it
        fun qqq(): Any {
            if (size != null) {
                // Without a size, the image loads at its original dimensions.
                glideOptions = glideOptions.override(size.width, size.height) ?: glideOptions
            }
            return try {
                Glide
                    .for_(context)
                    .case_(context)
                    .case_()
                    .load(model)
                    .apply(glideOptions)
                    .let {
                        val target = RequestFutureTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        it.into(target, target, it, Executors.if_)
                        // Blocks the calling thread until the load finishes or fails.
                        val bitmap = target.get()
                        Timber.do_("Out Image size " + bitmap?.width + "x" + bitmap?.height)

                        if (bitmap == null) {
                            throw IOException("Source not found")
                        }
                        bitmap
                    }
            } catch (ex: Exception) {
                // The exception is returned, not thrown, so the when below logs and maps every
                // failure in one place.
                ex
            }
        }

        // qqq only ever returns a Bitmap or an Exception.
        return when (val result: Any? = qqq()) {
            is Bitmap -> result
            is Exception -> {
                Timber.for_(result)
                // A failed load comes out of get() wrapped, so the GlideException may sit in the
                // cause. Either form becomes an IOException, as @Throws declares. Any other
                // exception, including "Source not found", is rethrown unchanged.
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
