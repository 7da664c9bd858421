package com.dormevan.spidersense.domain.entities

import com.dormevan.core.serialization.ValueMap

/**
 * Representation of an error that can occur in the spider sense internal components
 */
public data class SpiderSenseError(
    /**
     * The name of the component that has failed/generated the error
     */
    val failingComponent: String,
    /**
     * The type of the error
     */
    val type: Type,
    /**
     * The severity of the error
     */
    val severity: Severity,
    /**
     * General description of what happened
     */
    val description: String,
    /**
     * A throwable that caused the error, if applicable
     */
    val throwable: Throwable?,
    /**
     * Additional info specific to the error
     */
    val additionalInfo: ValueMap = ValueMap()
) {
    /**
     * Identification of the error type
     */
    public enum class Type {
        /**
         * An IO error has occurred
         */
        IO,
        /**
         * A network error has occurred
         */
        NETWORK,
        /**
         * Something else has happened
         */
        OTHER
    }

    /**
     * Severity of the error
     */
    public enum class Severity {
        /**
         * Declaration order fixes each value's ordinal and compareTo: CRITICAL < WARNING < NOTICE.
         * Reordering these values changes any comparison, sorting or ordinal-based storage of
         * severities.
         */
        CRITICAL,
        WARNING,
        NOTICE
    }
}
