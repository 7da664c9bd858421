/*
 * Builds a shareable promo image. It inflates the export promo layout with no parent, renders it
 * to a bitmap at fixed pixel sizes read from dimension resources, and writes that bitmap as a JPEG
 * into a temp file from the injected TempFileCreator. createPromoImageUri runs these steps in that
 * order and returns a file Uri, or null when the write fails.
 */
package com.brivirel.scanner.export.singleFile.promo

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DimenRes
import androidx.core.net.toUri
import com.brivirel.scanner.app.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.BitmapFileWriter
import unnamed.Logger
import unnamed.TempFileCreator
import unnamed.ViewRenderer
import java.io.File
import java.io.IOException

class PromoImageGenerator(private val context: Context) : KoinComponent {

    private val fileCreator by inject<TempFileCreator>()

    @SuppressLint("InflateParams")
    fun createPromoImageUri(): Uri? {
        // No parent is passed, which is why the InflateParams lint warning is suppressed; the page
        // size comes from the exact dimensions given to the renderer instead.
        val promoLayout = LayoutInflater.from(context).inflate(R.layout.export_promo_page, null)
        val promoBitmap = ViewRenderer.render(
            promoLayout,
            dimenToPixels(context, R.dimen.promo_page_width),
            dimenToPixels(context, R.dimen.promo_page_height),
            View.MeasureSpec.EXACTLY
        )
        return saveBitmapToUri(promoBitmap)
    }

    private fun saveBitmapToUri(bitmap: Bitmap): Uri? {
        return saveBitmapToFile(bitmap)?.toUri()
    }

    private fun saveBitmapToFile(bitmap: Bitmap): File? {
        try {
            val promoImageFile = fileCreator.createImageFile(context, "jpg")

            BitmapFileWriter.write(
                bitmap,
                promoImageFile,
                Bitmap.CompressFormat.JPEG,
                85
            )

            // The bitmap is recycled only after a successful write, and it must not be used again
            // after that.
            bitmap.recycle()

            return promoImageFile
        } catch (ex: IOException) {
            // An IOException from creating or writing the file is logged and becomes a null
            // result.
            Logger.error(ex)
        }

        return null
    }

    /**
     * getDimension yields pixels as a float, and toInt truncates it, so 359.7 becomes 359.
     */
    private fun dimenToPixels(context: Context, @DimenRes resId: Int): Int {
        return context.resources.getDimension(resId).toInt()
    }

    companion object
}
