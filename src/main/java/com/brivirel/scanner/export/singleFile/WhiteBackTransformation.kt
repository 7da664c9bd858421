/*
 * Glide bitmap transformation that draws the source image onto a pooled bitmap of the requested
 * output size, first filled with a solid color. The source is not resized. Gravity.apply with
 * NO_GRAVITY sizes the destination rectangle to the source's own width and height at the top-left
 * corner. Drawing uses a paint supplied through Koin. Every instance has the same cache key,
 * equality and hash.
 */
package com.brivirel.scanner.export.singleFile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.Gravity
import androidx.annotation.ColorInt
import com.brivirel.scanner.pdf.PagePaint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.security.MessageDigest

/**
 * Transform an image keeping the scaling and adding a custom background color
 */
internal class WhiteBackTransformation(
    @ColorInt private val color: Int
) : BitmapTransformation(),
    KoinComponent {

    /**
     * Resolved from Koin when the instance is built, so constructing this transformation needs a
     * PagePaint binding in the container.
     */
    private val pdfRenderSettings: PagePaint = get()

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Reuses a bitmap from Glide's pool. It falls back to ARGB_8888 when the source reports no
        // config, because the pool needs a concrete config.
        val outBitmap = pool.get(
            outWidth,
            outHeight,
            toTransform.config ?: Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(outBitmap)
        // Fills the whole output first, so any area not covered by the source keeps this color.
        canvas.drawColor(color)

        val trueDst = Rect()
        val availableDst = Rect(0, 0, outWidth, outHeight)
        // With NO_GRAVITY, trueDst gets the source's own size, anchored at the left and top of
        // availableDst. A source larger than the output is therefore cropped at the right and
        // bottom edges.
        Gravity.apply(Gravity.NO_GRAVITY, toTransform.width, toTransform.height, availableDst, trueDst)
        canvas.drawBitmap(toTransform, null, trueDst, pdfRenderSettings.paint)

        // Detaches the canvas from outBitmap so only the returned bitmap is left pointing at those
        // pixels.
        canvas.setBitmap(null)
        return outBitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The cache key is only the class-name bytes, so results from every instance share
        // disk-cache entries.
        messageDigest.update(ID)
    }

    /**
     * Any two instances compare equal, which matches the constant hashCode and cache key so Glide
     * treats them as the same transformation.
     */
    override fun equals(other: Any?): Boolean = other is WhiteBackTransformation

    override fun hashCode(): Int = -685317295

    companion object {
        private val ID = "com.brivirel.scanner.export.singleFile.WhiteBackTransformation".toByteArray(Key.CHARSET)
    }
}
