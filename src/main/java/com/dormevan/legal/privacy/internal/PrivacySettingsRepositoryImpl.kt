package com.dormevan.legal.privacy.internal

import androidx.datastore.preferences.core.Preferences
import com.dormevan.legal.privacy.TrackingCategory
import org.json.JSONObject

/**
 * Implementation of tracker and categories state local repository (see [PrivacySettingsRepository])
 *
 * @param dataSource the [PrivacySettingsDataSource] instance that will be used to interact with
 * the underlying persisting layer
 * @param trackersVersion the version of the trackers list that is stored as acknowledged
 * @param privacySettingsJsonKey the [Preferences.Key] that identifies the entry that contains
 * the tracker preferences json
 * @param categorySettingsJsonKey the [Preferences.Key] that identifies the entry that contains
 * the category preferences json
 * @param trackersVersionKey the [Preferences.Key] that identifies the entry that contains
 * the tracker preferences version
 */
internal class PrivacySettingsRepositoryImpl(
    private val dataSource: PrivacySettingsDataSource,
    private val trackersVersion: Int,
    private val privacySettingsJsonKey: Preferences.Key<String>,
    private val categorySettingsJsonKey: Preferences.Key<String>,
    private val trackersVersionKey: Preferences.Key<Int>
) : PrivacySettingsRepository {
    override suspend fun doPreferencesExist(): Boolean {
        // Both JSON entries must be present. The acknowledged version is not checked here.
        dataSource.read(privacySettingsJsonKey) ?: return false
        dataSource.read(categorySettingsJsonKey) ?: return false

        return true
    }

    override suspend fun lastTrackersVersionAcknowledged(): Int? {
        // Null when no version has been stored yet.
        return dataSource.read(trackersVersionKey)
    }

    override suspend fun readCategoryPreferences(): Map<TrackingCategory, Boolean>? {
        val categorySettingsJson = dataSource.read(categorySettingsJsonKey) ?: return null

        // A malformed stored string makes JSONObject throw JSONException rather than return null.
        val jsonMap = jsonToBooleanMap(JSONObject(categorySettingsJson))
        // Only categories known to this build are kept, in declaration order
        val map = LinkedHashMap<TrackingCategory, Boolean>()
        for (category in TrackingCategory.values()) {
            jsonMap[category.name]?.let { map[category] = it }
        }

        return map
    }

    override suspend fun readTrackerPreferences(): Map<String, Boolean>? {
        val trackerSettingsJson = dataSource.read(privacySettingsJsonKey) ?: return null

        return jsonToBooleanMap(JSONObject(trackerSettingsJson))
    }

    override suspend fun storeAcknowledgedTrackersVersion() {
        val version = trackersVersion
        dataSource.write(trackersVersionKey, version)
    }

    override suspend fun storeCategoryPreferences(categories: Map<TrackingCategory, Boolean>) {
        // Keys are stored as enum names, so renaming a TrackingCategory constant drops its saved
        // value on the next read.
        val jsonString = JSONObject(categories.mapKeys { (k, _) -> k.name }).toString()
        dataSource.write(categorySettingsJsonKey, jsonString)
    }

    override suspend fun storeTrackerPreferences(trackers: Map<String, Boolean>) {
        val version = trackersVersion
        val jsonString = JSONObject(trackers).toString()

        // Saving tracker choices also marks the current trackers version as acknowledged. The two
        // writes are separate, so a failure between them leaves the JSON saved without the
        // version.
        dataSource.write(privacySettingsJsonKey, jsonString)
        dataSource.write(trackersVersionKey, version)
    }

    private fun jsonToBooleanMap(json: JSONObject): LinkedHashMap<String, Boolean> {
        val map = LinkedHashMap<String, Boolean>()
        for (key in json.keys()) {
            // getBoolean throws JSONException when a value is not a boolean, so one bad entry
            // fails the whole read.
            map[key] = json.getBoolean(key)
        }
        return map
    }
}
