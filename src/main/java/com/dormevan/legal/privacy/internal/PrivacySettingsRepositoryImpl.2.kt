package com.dormevan.legal.privacy.internal

import androidx.datastore.preferences.core.stringPreferencesKey
import com.dormevan.core.functional.onFailure
import com.dormevan.core.functional.safeCall
import com.dormevan.core.functional.valueOrNull
import com.dormevan.core.serialization.StringField
import com.dormevan.core.serialization.fieldsOf
import com.dormevan.legal.privacy.TrackingCategory
import com.dormevan.spidersense.Logger2
import com.dormevan.spidersense.logger.DebugEvent
import org.json.JSONException
import org.json.JSONObject

/**
 * Every data source call is wrapped so that no failure reaches callers. A failure is logged as an
 * ERROR debug event with its stack trace. Writes then do nothing, and reads return a fixed
 * fallback.
 */
internal class PrivacySettingsRepositoryImpl(
    private val dataSource: PrivacySettingsDataSource,
    private val logger: Logger2
): PrivacySettingsRepository {
    private val privacySettingsJsonKey = stringPreferencesKey("privacy-settings-json")
    private val categorySettingsJsonKey = stringPreferencesKey("category-settings-json")
    private val trackersVersionKey = stringPreferencesKey("trackers-version")

    /**
     * A failed save is only logged, so the caller cannot tell that the preferences were not
     * persisted.
     */
    override suspend fun storeCategoryPreferences(preferences: Map<TrackingCategory, Boolean>) {
        safeCall {
            dataSource.saveCategoryPreferences(preferences)
        }.onFailure {
            logger.log(
                DebugEvent(
                    category = listOf("legal", "privacy", "preferences", "category", "store"),
                    severity = DebugEvent.Severity.ERROR,
                    description = "Error while storing category preferences: ${it.message}",
                    info = fieldsOf(
                        StringField("stacktrace", it.stackTraceToString())
                    )
                )
            )
        }
    }

    override suspend fun storeTrackerPreferences(preferences: Map<TrackingCategory, Boolean>) {
        safeCall {
            dataSource.saveTrackerPreferences(preferences)
        }.onFailure {
            logger.log(
                DebugEvent(
                    category = listOf("legal", "privacy", "preferences", "tracker", "store"),
                    severity = DebugEvent.Severity.ERROR,
                    description = "Error while storing tracker preferences: ${it.message}",
                    info = fieldsOf(
                        StringField("stacktrace", it.stackTraceToString())
                    )
                )
            )
        }
    }

    /**
     * When no value comes back, TECHNICAL is on and PROFILING and ANALYTICS are off. This means a
     * read error leaves only technical tracking enabled.
     */
    override suspend fun readCategoryPreferences(): Map<TrackingCategory, Boolean> {
        return (safeCall {
            dataSource.loadCategoryPreferences()
        }.onFailure {
            logger.log(
                DebugEvent(
                    category = listOf("legal", "privacy", "preferences", "category", "read"),
                    severity = DebugEvent.Severity.ERROR,
                    description = "Error while reading category preferences: ${it.message}",
                    info = fieldsOf(
                        StringField("stacktrace", it.stackTraceToString())
                    )
                )
            )
        }.valueOrNull ?: mapOf(
            TrackingCategory.TECHNICAL to true,
            TrackingCategory.PROFILING to false,
            TrackingCategory.ANALYTICS to false,
        ))
    }

    /**
     * An empty map is returned when no value comes back, so a read error reports no tracker
     * preferences at all.
     */
    override suspend fun readTrackerPreferences(): Map<TrackingCategory, Boolean> {
        return safeCall {
            dataSource.loadTrackerPreferences()
        }.onFailure {
            logger.log(
                DebugEvent(
                    category = listOf("legal", "privacy", "preferences", "tracker", "read"),
                    severity = DebugEvent.Severity.ERROR,
                    description = "Error while reading tracker preferences: ${it.message}",
                    info = fieldsOf(
                        StringField("stacktrace", it.stackTraceToString())
                    )
                )
            )
        }.valueOrNull ?: mapOf()
    }

    /**
     * A read error reports false, the same answer as having no stored preferences. Callers cannot
     * tell the two cases apart.
     */
    override suspend fun doPreferencesExist(): Boolean {
        return safeCall {
            dataSource.checkPreferencesExist()
        }.onFailure {
            logger.log(
                DebugEvent(
                    category = listOf("legal", "privacy", "preferences", "tracker", "read"),
                    severity = DebugEvent.Severity.ERROR,
                    description = "Error while reading tracker preferences: ${it.message}",
                    info = fieldsOf(
                        StringField("stacktrace", it.stackTraceToString())
                    )
                )
            )
        }.valueOrNull ?: false
    }

    /**
     * As with the other writes, a failure here is logged and swallowed. The acknowledged version
     * then stays as it was.
     */
    override suspend fun storeAcknowledgedTrackersVersion() {
        safeCall {
            dataSource.saveAcknowledgedTrackersVersion()
        }.onFailure {
            logger.log(
                DebugEvent(
                    category = listOf("legal", "privacy", "trackersVersion", "store"),
                    severity = DebugEvent.Severity.ERROR,
                    description = "Error while updating the acknowledged trackers version: ${it.message}",
                    info = fieldsOf(
                        StringField("stacktrace", it.stackTraceToString())
                    )
                )
            )
        }
    }

    /**
     * Null is returned when the read fails.
     */
    override suspend fun lastTrackersVersionAcknowledged(): Boolean? {
        return safeCall {
            dataSource.loadBannerRefreshIndicator()
        }.onFailure {
            logger.log(
                DebugEvent(
                    category = listOf("legal", "privacy", "bannerRefresh", "read"),
                    severity = DebugEvent.Severity.ERROR,
                    description = "Error while reading banner refresh indicator: ${it.message}",
                    info = fieldsOf(
                        StringField("stacktrace", it.stackTraceToString())
                    )
                )
            )
        }.valueOrNull
    }

    private fun jsonToBooleanMap(json: JSONObject): LinkedHashMap<String, Boolean> {
        val map = LinkedHashMap<String, Boolean>()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            try {
                map[key] = json.getBoolean(key)
            } catch (e: JSONException) {
                // Ignore non-boolean values
            }
        }
        return map
    }
}
