package com.brivirel.android.houston.storage.disk

import android.content.Context
import com.brivirel.android.houston.HoustonConfig
import com.brivirel.android.houston.storage.HoustonResponse
import com.brivirel.android.houston.storage.HoustonResponse.Companion.parseGeneralConfig
import com.brivirel.android.houston.storage.HoustonResponse.Companion.parseLegacy
import com.brivirel.android.houston.storage.HoustonResponse.Companion.parseLegacyAttribution
import com.brivirel.android.houston.utils.readAsString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Class to work with disk.
 */
internal class DiskHoustonStorage(context: Context, private val config: HoustonConfig) {

    val settings = HoustonSettings(context)
    private val context: Context = context

    /**
     * Flushes the Houston response to the disk.
     *
     * @param houstonResponse to save.
     */
    suspend fun toCache(houstonResponse: HoustonResponse) {
        withContext(Dispatchers.IO) { settings.setLdTrackId(houstonResponse.key) }
        val configJson = houstonResponse.getRawConfigAsString()
        withContext(Dispatchers.IO) { settings.setConfigJson(configJson) }
    }

    /**
     * Reads the latest response from peristent storage.
     *
     * @return a Houston response or null.
     */
    suspend fun fromCache(): HoustonResponse? {
        // Without a stored track id nothing is parsed, even if config JSON is stored, because
        // every parser below needs that id.
        val cacheId = settings.getLdTrackId() ?: return null
        val configJson = withContext(Dispatchers.IO) { settings.getConfigJson() }
        // Lookup order is current config JSON, then legacy config JSON, then legacy attribution;
        // the first one found wins.
        if (configJson != null) {
            return parseGeneralConfig(this, cacheId, configJson)
        }
        val legacyConfigJson = withContext(Dispatchers.IO) { settings.getLegacyConfigJson() }
        return if (legacyConfigJson == null) {
            fromCachedLegacyAttribution()
        } else {
            parseLegacy(this, cacheId, legacyConfigJson)
        }
    }

    /**
     * Reads the response from assets.
     *
     * @return a Houston response or null.
     */
    suspend fun fromAssets(ldTrackId: String): HoustonResponse? {
        // The asset path comes from HoustonConfig, and the caller's ldTrackId is used in place of
        // a cached one.
        val configJson = context.assets.readAsString(config.configAssetsPath)
        return parseGeneralConfig(this, ldTrackId, configJson)
    }

    /**
     * Flushes the Houston response to the disk during redistribute procedure.
     *
     * @param houstonResponse to save.
     */
    suspend fun toCacheRedistribute(houstonResponse: HoustonResponse) {
        // Unlike toCache, this adds a sub track id and leaves the main track id as it is, but it
        // still overwrites the same stored config JSON.
        withContext(Dispatchers.IO) { settings.addSubLdTrackId(houstonResponse.key) }
        val configJson = houstonResponse.getRawConfigAsString()
        withContext(Dispatchers.IO) { settings.setConfigJson(configJson) }
    }

    /**
     * Reads the response from the legacy cached attribution, if there is one.
     */
    suspend fun fromCachedLegacyAttribution(): HoustonResponse? {
        val attributionJson = withContext(Dispatchers.IO) { settings.getAttributionJson() } ?: return null
        return parseLegacyAttribution(attributionJson, this)
    }

    /**
     * Moves the single stored sub track id into the list of sub track ids when that list is not yet stored.
     */
    suspend fun migrateSubLdTrack() {
        val oldSub = withContext(Dispatchers.IO) { settings.getSubLdTrackId() }
        val newSubs = settings.getSubLdTrackIds()
        // Only a missing list triggers migration; a stored list, even an empty one, is left alone.
        if (newSubs == null && oldSub != null) {
            withContext(Dispatchers.IO) { settings.addSubLdTrackId(oldSub) }
        }
    }

    suspend fun setRegion(region: String?) {
        withContext(Dispatchers.IO) { settings.setRegion(region) }
    }
}
