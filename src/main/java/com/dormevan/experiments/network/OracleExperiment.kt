/*
 * Models one experiment read from JSON; is_compatible and state default to null when absent, while
 * name, description and segments must be present.
 */
package com.dormevan.experiments.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class OracleExperiment(
    @Json(name = "name")
    val name: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "is_compatible")
    val isCompatible: Boolean? = null,
    @Json(name = "state")
    val state: State? = null,
    @Json(name = "segments")
    val segments: List<Segment>,
) {
    /**
     * Weight is a non-null Double, so every segment object needs a numeric weight.
     */
    @JsonClass(generateAdapter = true)
    data class Segment(
        @Json(name = "name")
        val name: String,
        @Json(name = "weight")
        val weight: Double,
    )

    /**
     * Moshi's standard enum adapter matches these Json names, so any other state string fails to
     * decode.
     */
    @JsonClass(generateAdapter = false)
    enum class State {
        @Json(name = "draft")
        DRAFT,
        @Json(name = "running")
        RUNNING,
        @Json(name = "observing")
        OBSERVING,
        @Json(name = "completed")
        COMPLETED,
    }
}
