package com.brivirel.device.info

import android.content.Context
import android.provider.Settings
import java.util.UUID
import com.brivirel.android.AppContext
import timber.log.Timber

/**
 * This class is responsible for retrieving mosaic id from shared preferences.
 * In case there is no mosaic id, this class generates new one using Android ID or in case android
 * id is not suitable, generates random UUID.
 *
 */
internal object MosaicIdProvider {

    private val prefs by lazy {
        AppContext.instance.application.getSharedPreferences(
            "mosaic_id_storage",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Synchronized so concurrent first calls cannot each store a different new id. Preference
     * order: stored id, then ANDROID_ID, then a random UUID.
     */
    @Synchronized
    fun getOrCreateId(): String {
        val cachedId = prefs.getString("mosaic_id", null)
        if (cachedId != null && isValidId(cachedId)) {
            return cachedId
        }
        Timber.d("Mosaic id initialization")
        val androidId = try {
            Settings.Secure.getString(
                AppContext.instance.application.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        } catch (e: Exception) {
            Timber.e(e, "Error during android id retrieving")
            null
        }
        val newId = if (androidId != null && isValidId(androidId)) {
            androidId
        } else {
            Timber.d("Android id is null or invalid - generating random id")
            UUID.randomUUID().toString()
        }
        // apply() writes asynchronously, so the id is returned before the write is guaranteed to
        // finish.
        prefs.edit()
            .putString("mosaic_id", newId)
            .apply()
        Timber.d("Mosaic id initialized: $newId")
        return newId
    }

    /**
     * An id that is empty or made only of '0' characters is rejected.
     */
    private fun isValidId(id: String) = id.any { it != '0' }
}
