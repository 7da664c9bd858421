/*
 * Hands out a Uri for the promo image. It reuses the one stored in PromoImageStorage under a
 * version and locale key while that file still exists, and otherwise generates a new image through
 * the injected PromoImageGenerator. A stale or unusable stored entry is cleared before generating.
 * The new Uri is then stored under the same key, so later calls with that key reuse it.
 */
package com.brivirel.scanner.export.singleFile.promo

import android.net.Uri
import androidx.core.net.toFile
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.Logger
import unnamed.PromoImageStorage
import java.util.Locale

class PromoImageUriProvider(
    private val storage: PromoImageStorage
) : KoinComponent {

    private val generator by inject<PromoImageGenerator>()

    /**
     * The locale key defaults to the default locale's country code, not its language.
     */
    fun getUri(version: Int, localeIsoCode: String = Locale.getDefault().country): Uri? {
        return getOrCreateUri(version, localeIsoCode)
    }

    private fun getOrCreateUri(version: Int, localeIsoCode: String): Uri? {
        if (Logger.isDebug() > 0) {
            Logger.debug(null, "requested version $version, localeIsoCode $localeIsoCode")
        }

        // try the cached uri first
        val cachedUri = storage.get(version, localeIsoCode)
        if (cachedUri != null) {
            val uri = Uri.parse(cachedUri)
            // toFile throws IllegalArgumentException for a Uri whose scheme is not file, and the
            // catch below treats that the same as a missing file.
            try {
                if (uri.toFile().exists()) {
                    if (Logger.isDebug() > 0) {
                        Logger.debug(null, "Provided from cache $uri")
                    }
                    return uri
                } else if (Logger.isDebug() > 0) {
                    Logger.warn(null, "Cached URI file is not exist $uri. Clearing this URI.")
                }
                // Reached only when the cached file is gone; the entry is cleared and control
                // falls through to generating a new image.
                storage.put(version, localeIsoCode, null)
            } catch (ex: IllegalArgumentException) {
                if (Logger.isDebug() > 0) {
                    Logger.warn(null, "Cached URI file is not exist $uri. Clearing this URI.")
                }
                storage.put(version, localeIsoCode, null)
            }
        }

        // generate new image
        val promoImageUri = generator.createPromoImageUri()

        if (Logger.isDebug() > 0) {
            Logger.debug(null, "Generated new one $promoImageUri. Saving to prefs")
        }

        // Stored as a string under the same version and locale key that was looked up.
        storage.put(version, localeIsoCode, promoImageUri.toString())

        return promoImageUri
    }
}
