package com.dormevan.legal.privacy.internal

import androidx.datastore.preferences.core.Preferences
import com.dormevan.core.serialization.JsonObjectBuilder
import com.dormevan.legal.privacy.TrackingCategory
import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.logger.DebugEvent
import org.json.JSONException
import org.json.JSONObject

/**
 * Implementation of tracker and categories state local repository (see [PrivacySettingsRepository])
 *
 * Every data source call is wrapped so that no failure reaches callers. A failure is logged as an
 * ERROR debug event with its stack trace. Writes then do nothing, and reads return a fixed
 * fallback.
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
 * @param logger the [SpiderSense] that failures are logged to
 */
internal class PrivacySettingsRepositoryImpl(
    private val dataSource: PrivacySettingsDataSource,
    private val trackersVersion: Int,
    private val privacySettingsJsonKey: Preferences.Key<String>,
    private val categorySettingsJsonKey: Preferences.Key<String>,
    private val trackersVersionKey: Preferences.Key<Int>,
    private val logger: SpiderSense,
) : PrivacySettingsRepository {
    /**
     * A read error reports false, the same answer as having no stored preferences. Callers cannot
     * tell the two cases apart.
     */
    override suspend fun doPreferencesExist(): Boolean = try {
        // Both JSON entries must be present. The acknowledged version is not checked here.
        dataSource.read(privacySettingsJsonKey) != null && dataSource.read(categorySettingsJsonKey) != null
    } catch (e: Exception) {
        logFailure(listOf("legal", "privacy", "preferences", "tracker", "read"), "Error while reading tracker preferences", e)
        false
    }

    /**
     * Null when no version has been stored yet, and when the read fails.
     */
    override suspend fun lastTrackersVersionAcknowledged(): Int? = try {
        dataSource.read(trackersVersionKey)
    } catch (e: Exception) {
        logFailure(listOf("legal", "privacy", "bannerRefresh", "read"), "Error while reading banner refresh indicator", e)
        null
    }

    /**
     * Null when nothing is stored. When the read fails, TECHNICAL is on and PROFILING and
     * ANALYTICS are off. This means a read error leaves only technical tracking enabled.
     */
    override suspend fun readCategoryPreferences(): Map<TrackingCategory, Boolean>? = try {
        dataSource.read(categorySettingsJsonKey)?.let { categorySettingsJson ->
            val jsonMap = jsonToBooleanMap(JSONObject(categorySettingsJson))
            // Only categories known to this build are kept, in declaration order
            val map = LinkedHashMap<TrackingCategory, Boolean>()
            for (category in TrackingCategory.values()) {
                jsonMap[category.name]?.let { map[category] = it }
            }
            map
        }
    } catch (e: Exception) {
        logFailure(listOf("legal", "privacy", "preferences", "category", "read"), "Error while reading category preferences", e)
        mapOf(
            TrackingCategory.TECHNICAL to true,
            TrackingCategory.PROFILING to false,
            TrackingCategory.ANALYTICS to false,
        )
    }

    /**
     * Null when nothing is stored. An empty map is returned when the read fails, so a read error
     * reports no tracker preferences at all.
     */
    override suspend fun readTrackerPreferences(): Map<String, Boolean>? = try {
        dataSource.read(privacySettingsJsonKey)?.let { jsonToBooleanMap(JSONObject(it)) }
    } catch (e: Exception) {
        logFailure(listOf("legal", "privacy", "preferences", "tracker", "read"), "Error while reading tracker preferences", e)
        mapOf()
    }

    /**
     * As with the other writes, a failure here is logged and swallowed. The acknowledged version
     * then stays as it was.
     */
    override suspend fun storeAcknowledgedTrackersVersion() {
        try {
            dataSource.write(trackersVersionKey, trackersVersion)
        } catch (e: Exception) {
            logFailure(listOf("legal", "privacy", "trackersVersion", "store"), "Error while updating the acknowledged trackers version", e)
        }
    }

    /**
     * A failed save is only logged, so the caller cannot tell that the preferences were not
     * persisted.
     */
    override suspend fun storeCategoryPreferences(categories: Map<TrackingCategory, Boolean>) {
        try {
            // Keys are stored as enum names, so renaming a TrackingCategory constant drops its saved
            // value on the next read.
            dataSource.write(categorySettingsJsonKey, JSONObject(categories.mapKeys { (k, _) -> k.name }).toString())
        } catch (e: Exception) {
            logFailure(listOf("legal", "privacy", "preferences", "category", "store"), "Error while storing category preferences", e)
        }
    }

    override suspend fun storeTrackerPreferences(trackers: Map<String, Boolean>) {
        try {
            // Saving tracker choices also marks the current trackers version as acknowledged. The
            // two writes are separate, so a failure between them leaves the JSON saved without the
            // version.
            dataSource.write(privacySettingsJsonKey, JSONObject(trackers).toString())
            dataSource.write(trackersVersionKey, trackersVersion)
        } catch (e: Exception) {
            logFailure(listOf("legal", "privacy", "preferences", "tracker", "store"), "Error while storing tracker preferences", e)
        }
    }

    private fun logFailure(category: List<String>, what: String, throwable: Throwable) {
        logger.setLogger(
            DebugEvent(
                category = category,
                severity = DebugEvent.Severity.ERROR,
                description = "$what: ${throwable.message}",
                info = JsonObjectBuilder().apply { putString("stacktrace", throwable.stackTraceToString()) }
            )
        )
    }

    private fun jsonToBooleanMap(json: JSONObject): LinkedHashMap<String, Boolean> {
        val map = LinkedHashMap<String, Boolean>()
        for (key in json.keys()) {
            try {
                map[key] = json.getBoolean(key)
            } catch (e: JSONException) {
                // Ignore non-boolean values
            }
        }
        return map
    }
}
