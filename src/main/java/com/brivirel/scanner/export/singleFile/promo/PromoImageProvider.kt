/*
 * Renders the promo page layout into a JPEG share file and remembers its URI in preferences, keyed
 * by the device's country, so that later calls can reuse it. A cached entry is returned only while
 * its file still exists. If the file is gone or the URI has no file path, the entry is cleared and
 * the image is rendered again. Rendering inflates the layout at fixed dimension sizes, draws it to
 * a bitmap, compresses it at quality 85 and then recycles the bitmap.
 */
package com.brivirel.scanner.export.singleFile.promo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.edit
import androidx.core.net.toFile
import androidx.core.net.toUri

import com.brivirel.scanner.app.R
import com.brivirel.scanner.export.common.ShareFileUtils

import timber.log.Timber

import java.io.IOException
import java.util.Locale

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Responsible for promo image creation and provisioning promo image URI.
 */
class PromoImageProvider(private val settings: PromoPagesPreferences): KoinComponent {

    companion object {
        const val PROMO_IMAGE_JPEG_QUALITY_FACTOR = 85
    }

    private val contextLazy: Lazy<PromoContextHolder> = inject()

    /**
     * Provides promo image URI. If URI is cached returns cached value, generates and caches it otherwise.
     * One call at a time: the export screen's start and its share both ask, and the later one reuses the image.
     */
    @Synchronized
    fun getPromoImageUri(): Uri? {
        // The cache key is built from the default locale's country code, e.g. "ver_1_ln_DE" for
        // country DE, so each country gets its own image.
        val localeIO3Country = Locale.getDefault().country
        if (Timber.treeCount > 0) {
            Timber.d("requested version 1, localeIsoCode $localeIO3Country")
        }
        val preferences = settings.preferences
        val uriFromPrefs = preferences.getString("ver_1_ln_$localeIO3Country", null)
        if (uriFromPrefs != null) {
            val uri = uriFromPrefs.toUri()
            try {
                // toFile throws IllegalArgumentException for a URI that is not a file URI, and the
                // catch below clears that entry the same way as a missing file.
                if (uri.toFile().exists()) {
                    if (Timber.treeCount > 0) {
                        Timber.d("Provided from cache $uri")
                    }
                    return uri
                } else {
                    if (Timber.treeCount > 0) {
                        Timber.w("Cached URI file is not exist $uri. Clearing this URI.")
                    }
                    preferences.edit { putString("ver_1_ln_$localeIO3Country", null) }
                }
            } catch (iae: IllegalArgumentException) {
                if (Timber.treeCount > 0) {
                    Timber.w("Cached URI file is not exist $uri. Clearing this URI.")
                }
                preferences.edit { putString("ver_1_ln_$localeIO3Country", null) }
            }
        }
        // The context holder is resolved only when an image has to be rendered.
        val promoContextHolder = contextLazy.value
        val context = promoContextHolder.context
        val view = LayoutInflater.from(context).inflate(R.layout.export_promo_page, null)
        // EXACTLY specs force the page to the promo dimensions, whatever sizes the layout itself
        // asks for.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(context.resources.getDimension(R.dimen.promo_page_width).toInt(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(context.resources.getDimension(R.dimen.promo_page_height).toInt(), View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val promoImage = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888).also {
            view.draw(Canvas(it))
        }


        // An IOException while creating or writing the file leaves targetFile null, so no URI is
        // returned.
        val targetFile = try {
            (promoContextHolder.koinLazy.value as ShareFileUtils).createShareFile(context, "jpg", null).also {
                it.outputStream().use { out -> promoImage.compress(Bitmap.CompressFormat.JPEG, PROMO_IMAGE_JPEG_QUALITY_FACTOR, out) }
                // The bitmap is recycled right after compression because nothing else uses it.
                promoImage.recycle()
            }
        } catch (e: IOException) {
            Timber.e(e)
            null
        }
        val sourceUri = targetFile?.toUri()
        if (Timber.treeCount > 0) {
            Timber.d("Generated new one $sourceUri. Saving to prefs")
        }
        // save created URI
        preferences.edit { putString("ver_1_ln_$localeIO3Country", sourceUri.toString()) }
        return sourceUri
    }
}
