package com.dormevan.spidersense.domain.internal

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import com.dormevan.core.serialization.JsonObjectBuilder
import com.dormevan.spidersense.domain.entities.SpiderSenseError
import com.dormevan.spidersense.logger.DebugEvent

/**
 * Tracks the specified [SpiderSenseError] as a meta [DebugEvent], unless an error with the same
 * event name was reported too recently according to the [MetaEventDelayDataStore].
 *
 * The event is tagged with "spidersense_meta" and the [error]'s event name, its severity is
 * mapped from [SpiderSenseError.severity], and its info holds the [error]'s type, the
 * [SpiderSenseError.throwable] message and the [SpiderSenseError.context] fields. Once tracked,
 * the current time is stored for the [error]'s event name.
 *
 * @param error The [SpiderSenseError] to track.
 */
@Suppress("LongMethod")
internal suspend fun SpiderSenseImpl.trackInternalError(error: SpiderSenseError) {
    // Throttled per eventName. A recent timestamp under that name suppresses this error whatever
    // its type or context.
    if (eventDelayChecker.getShouldLogError(error.failingComponent)) {
        val eventTags = listOf(
            "spidersense_meta",
            error.failingComponent
        )

        // The when is assigned to a value, so a new severity fails to compile until mapped here.
        val severity = when (error.severity) {
            SpiderSenseError.Severity.CRITICAL -> DebugEvent.Severity.CRITICAL
            SpiderSenseError.Severity.WARNING -> DebugEvent.Severity.WARNING
            SpiderSenseError.Severity.NOTICE -> DebugEvent.Severity.INFO
        }

        val metaInfo = mutableMapOf(
            "type" to error.type.name
        )

        error.throwable?.let {
            // A throwable without a message still records the key, with an empty value.
            metaInfo["throwable"] = it.message ?: ""
        }

        val info = JsonObjectBuilder().apply {
            // Context fields come after metaInfo in the sum, so a context key named "type" or
            // "throwable" replaces it.
            values.putAll(
                metaInfo + error.additionalInfo.values
            )
        }

        trackEvent(
            DebugEvent(
                category = eventTags,
                severity = severity,
                description = error.description,
                info = info
            ),
            true
        )

        // set the current time in the data store once the event is tracked
        val eventTimestamp = longPreferencesKey(error.failingComponent)
        // Stored only after trackEvent returns. If tracking throws, the old timestamp stays, so
        // the next error is not suppressed.
        eventDelayChecker.dataStore.edit { timestamps ->
            timestamps[eventTimestamp] = System.currentTimeMillis()
        }
    } else {
        logger.verbose(
            label = "SpiderSense",
            message = "Error reporting for ${error.failingComponent} is suppressed because is was reported recently. " +
                    "This is done to avoid spamming the backend with the same error."
        )
    }
}
