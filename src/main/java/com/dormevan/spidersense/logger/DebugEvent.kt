package com.dormevan.spidersense.logger

import com.dormevan.core.serialization.JsonObjectBuilder

/**
 * Represents a debug event that occurs within the SDK.
 *
 * This class encapsulates information about various types of events that happen during the
 * execution of an app, aiding in debugging, monitoring, and analytics.
 *
 * @property category The hierarchical categories of the event (e.g., ["analytics","network"]).
 * @property severity The severity level of the event. Defaults to [Severity.INFO].
 * @property description Optional detailed description of the event.
 * @property errorCode Optional error code associated with the event.
 * @property info Optional additional information as a [JsonObjectBuilder] (e.g. an exception description)
 */
data class DebugEvent(
    val category: List<String>,
    val severity: Severity = Severity.INFO,
    val description: String? = null,
    val errorCode: String? = null,
    val info: JsonObjectBuilder = JsonObjectBuilder()
) {
    /**
     * Enum class representing the severity level of a log event.
     *
     * This enum categorizes the urgency or importance of a log message, allowing for different
     * treatment and filtering based on severity.
     */
    enum class Severity(internal val level: Int) {
        /**
         * Levels rise with urgency, from 1 for INFO to 4 for CRITICAL, so a higher level always
         * means a more severe event.
         */
        INFO(1),

        WARNING(2),

        ERROR(3),

        CRITICAL(4);
    }
}
