/*
 * Stores region, config and attribution JSON, and track ids as plain strings in a private
 * SharedPreferences file. The file opens lazily on first access. Suspend methods move their reads
 * and writes onto Dispatchers.IO; getRegion reads on the caller's thread. The legacy config and
 * attribution keys are only read in this class.
 */
package com.brivirel.android.houston.storage.disk

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Non-encrypted settings data store
 */
internal class HoustonSettings(context: Context) {

    /**
     * The lazy block keeps construction from touching disk; the first property access loads the
     * file.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            PREFS_NAME,
            Context.MODE_PRIVATE
        )
    }

    /**
     * A null region passed to putString removes the key, so getRegion then returns null.
     */
    suspend fun setRegion(region: String?) {
        withContext(Dispatchers.IO) {
            // The core-ktx edit defaults to apply(): the in-memory value updates at once and the
            // disk write happens in the background.
            prefs.edit {
                putString(KEY_REGION, region)
            }
        }
    }

    /**
     * Not a suspend function, so the first call on the main thread may block while the file loads.
     */
    fun getRegion(): String? = prefs.getString(KEY_REGION, null)

    suspend fun setSubLdTrackId(subLdTrackId: String) {
        withContext(Dispatchers.IO) {
            prefs.edit {
                putString(KEY_SUBLDTRACKID, subLdTrackId)
            }
        }
    }

    suspend fun getSubLdTrackId(): String? {
        return withContext(Dispatchers.IO) {
            prefs.getString(KEY_SUBLDTRACKID, null)
        }
    }

    suspend fun getLegacyConfigJson(): String? {
        return withContext(Dispatchers.IO) {
            prefs.getString(KEY_LEGACY_CONFIG, null)
        }
    }

    /**
     * Keeps this key separate from the single id under KEY_SUBLDTRACKID.
     */
    suspend fun getSubLdTrackIds(): Set<String>? {
        return withContext(Dispatchers.IO) {
            prefs.getStringSet(KEY_SUBLDTRACKIDS, null)
        }
    }

    suspend fun addSubLdTrackId(subLdTrackId: String) {
        withContext(Dispatchers.IO) {
            prefs.edit {
                // Builds a new set from the stored set (or an empty one) plus the id rather than
                // changing the returned set. Adding an id that is already present leaves the set
                // unchanged.
                putStringSet(KEY_SUBLDTRACKIDS, prefs.getStringSet(KEY_SUBLDTRACKIDS, null).orEmpty() + subLdTrackId)
            }
        }
    }

    suspend fun getConfigJson(): String? {
        return withContext(Dispatchers.IO) {
            prefs.getString(KEY_CONFIG, null)
        }
    }

    suspend fun setConfigJson(configJson: String) {
        withContext(Dispatchers.IO) {
            prefs.edit { putString(KEY_CONFIG, configJson) }
        }
    }


    suspend fun getAttributionJson(): String? {
        return withContext(Dispatchers.IO) {
            prefs.getString(KEY_ATTRIBUTION, null)
        }
    }

    suspend fun getLdTrackId(): String? {
        return withContext(Dispatchers.IO) {
            prefs.getString(KEY_LDTRACKID, null)
        }
    }

    suspend fun setLdTrackId(ldTrackId: String) {
        withContext(Dispatchers.IO) {
            prefs.edit {
                putString(KEY_LDTRACKID, ldTrackId)
            }
        }
    }

    /**
     * These strings are the on-disk key names; changing one leaves any value stored under the old
     * name unread.
     */
    companion object {
        private const val PREFS_NAME = "houston"
        private const val KEY_REGION = "region"
        private const val KEY_CONFIG = "config"
        private const val KEY_ATTRIBUTION = "attr"
        private const val KEY_LDTRACKID = "ldtrackid"
        private const val KEY_SUBLDTRACKID = "subldtrackid"
        private const val KEY_SUBLDTRACKIDS = "subldtrackids"
        private const val KEY_LEGACY_CONFIG = "legacy_config"
    }
}
