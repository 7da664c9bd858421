package com.dormevan.concierge.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents the type of creation, which can be either just generated or read from a file.
 *
 * `JUST_GENERATED` indicates that the object was just generated.
 * `READ_FROM_FILE` indicates that the object was read from a file.
 */
@JsonClass(generateAdapter = false)
enum class CreationType {
    /**
     * These strings are the serialized form, so changing one breaks reading values already stored.
     */
    @Json(name = "just_generated")
    JUST_GENERATED,

    @Json(name = "read_from_file")
    READ_FROM_FILE
}
