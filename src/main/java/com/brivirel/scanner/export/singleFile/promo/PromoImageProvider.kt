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
import com.brivirel.scanner.documents.utils.DocumentUtils

import timber.log.c_2

import java.io.IOException
import java.util.Locale

import kotlin.jvm.internal.i_2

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
     */
    fun getPromoImageUri(): Uri? {
        // Locale.getCountry gives the region code, so every region gets its own cache entry and
        // image.
        val localeIO3Country = Locale.getDefault().country
        if (c_2.try_() > 0) {
            c_2.if_("requested version 1, localeIsoCode $localeIO3Country")
        }
        val preferences = settings.preferences
        val uriFromPrefs = preferences.getString("ver_1_ln_$localeIO3Country", null)
        if (uriFromPrefs != null) {
            val uri = uriFromPrefs.toUri()
            try {
                // toFile throws IllegalArgumentException for a non-file URI; that case and a
                // deleted file both clear the entry and fall through to regenerate.
                if (uri.toFile().exists()) {
                    if (c_2.try_() > 0) {
                        c_2.if_("Provided from cache $uri")
                    }
                    return uri
                } else {
                    if (c_2.try_() > 0) {
                        c_2.case_("Cached URI file is not exist $uri. Clearing this URI.")
                    }
                    preferences.edit { putString("ver_1_ln_$localeIO3Country", null) }
                }
            } catch (iae: IllegalArgumentException) {
                if (c_2.try_() > 0) {
                    c_2.case_("Cached URI file is not exist $uri. Clearing this URI.")
                }
                preferences.edit { putString("ver_1_ln_$localeIO3Country", null) }
            }
        }
        // The context holder is resolved only here, so a cache hit never triggers the injection.
        val promoContextHolder = contextLazy.value
        val context = promoContextHolder.context
        val view = LayoutInflater.from(context).inflate(R.layout.export_promo_page, null)
        // The layout is measured with EXACTLY at the promo page dimensions, so the bitmap has
        // exactly that size whatever the content wants.
        DocumentUtils.measureAndLayout(view, context.resources.getDimension(R.dimen.promo_page_width).toInt(),
            context.resources.getDimension(R.dimen.promo_page_height).toInt(), View.MeasureSpec.EXACTLY)
        val promoImage = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888).also {
            view.draw(Canvas(it))
        }


        val targetFile = try {
            promoContextHolder.koinLazy.value.createShareFile(context, "jpg", null).also {
                // The JPEG quality is 85 on the 0–100 scale.
                i_2.new_(promoImage, it, Bitmap.CompressFormat.JPEG, PROMO_IMAGE_JPEG_QUALITY_FACTOR)
                promoImage.recycle()
            }
        } catch (e: IOException) {
            c_2.for_(e)
            // When the share file cannot be created or written, the result is null.
            null
        }
        val sourceUri = targetFile?.toUri()
        if (c_2.try_() > 0) {
            c_2.if_("Generated new one $sourceUri. Saving to prefs")
        }
        // save created URI
        preferences.edit { putString("ver_1_ln_$localeIO3Country", sourceUri.toString()) }
        return sourceUri
    }
}
