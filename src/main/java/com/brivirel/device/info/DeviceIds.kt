/*
 * Reads device traits and identifiers: a phone or tablet class from the screen-size bits, the
 * advertising id and limit-ad-tracking flag through a lazily found AdvertisingClient, and a
 * persistent Mosaic id. The advertising lookups catch exceptions and return null or false instead.
 * The Mosaic id is stored in MosaicIdStore preferences under "mosaic_id". After the first valid
 * value is written, the same id is returned on every later call.
 */
package com.brivirel.device.info

import android.app.Application
import android.content.res.Configuration
import android.provider.Settings
import com.brivirel.android.AppContext
import com.brivirel.android.billing.abstraction.init.ads.AdvertisingClient
import com.brivirel.android.billing.abstraction.init.ads.AdvertisingClientNames
import com.brivirel.android.billing.abstraction.init.newFirstAvailable
import timber.log.Timber
import java.util.UUID

internal object DeviceIds {

    private val application: Application = AppContext.app

    /**
     * Cached once a lookup succeeds. A failed lookup leaves it null, so the next call tries again.
     */
    private var advertisingClient: AdvertisingClient? = null

    private val configuration: Configuration by lazy {
        application.resources.configuration
    }

    /**
     * Detects the type of device based on screen layout.
     * @return device type ("phone", "tablet") or null if it cannot be determined
     */
    fun getDeviceType(): String? {
        // The mask keeps only the size bits of screenLayout. UNDEFINED, or any size not listed,
        // yields null.
        return when (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
            Configuration.SCREENLAYOUT_SIZE_SMALL,
            Configuration.SCREENLAYOUT_SIZE_NORMAL -> "phone"

            Configuration.SCREENLAYOUT_SIZE_LARGE,
            Configuration.SCREENLAYOUT_SIZE_XLARGE -> "tablet"

            else -> null
        }
    }

    /**
     * Gets IDFA (Advertising ID)
     * @return IDFA (Advertising ID)
     */
    fun getIdfa(): String? {
        return try {
            getAdvertisingClient()?.getId(application)
        } catch (e: Exception) {
            Timber.w("Error occurred during idfa fetching", e)
            null
        }
    }

    /**
     * Gets idfa status (Advertising ID)
     * @return true if ad tracking is limited, false otherwise
     */
    fun isAdTrackingLimited(): Boolean {
        return try {
            // When no client can be found, ad tracking counts as not limited.
            getAdvertisingClient()?.isLimitAdTrackingEnabled(application) ?: false
        } catch (e: Exception) {
            Timber.w("Error occurred during idfa status fetching", e)
            false
        }
    }

    private fun getAdvertisingClient(): AdvertisingClient? {
        if (advertisingClient == null) {
            advertisingClient = runCatching {
                // runCatching turns any failure, including a failed cast, into null.
                AdvertisingClientNames.CLASS_NAMES.newFirstAvailable() as AdvertisingClient
            }.getOrNull()
        }
        return advertisingClient
    }

    /**
     * Gets Mosaic Id
     * @return Mosaic Id
     */
    fun getMosaicId(): String {
        // Locking on the store instance makes the read, generate and write one step. Concurrent
        // first callers therefore get the same id instead of each writing its own.
        synchronized(MosaicIdStore.INSTANCE) {
            val storedMosaicId = MosaicIdStore.getPreferences().getString("mosaic_id", null)
            // A stored value that is empty or contains only '0' characters counts as absent and is
            // replaced.
            if (storedMosaicId == null || !storedMosaicId.any { it != '0' }) {
                Timber.i("Mosaic id initialization")
                val androidId: String? = try {
                    Settings.Secure.getString(
                        AppContext.app.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                } catch (e: Exception) {
                    Timber.e(e, "Error during android id retrieving")
                    null
                }
                // A null, empty or all-zero Android id is not used. A random UUID string is
                // generated in its place.
                val mosaicId: String = if (androidId.isNullOrEmpty() || androidId.all { it == '0' }) {
                    Timber.i("Android id is null or invalid - generating random id")
                    UUID.randomUUID().toString()
                } else {
                    androidId
                }
                MosaicIdStore.getPreferences().edit().putString("mosaic_id", mosaicId).apply()
                Timber.i("Mosaic id initialized: $mosaicId")
                // The new id is returned directly, not read back from preferences.
                return mosaicId
            }
            return storedMosaicId
        }
    }

}
