/*
 * Holds a product id, per-key credit counts and a status, where credits and status default to
 * empty.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Consumable(
    @Json(name = "product_id")
    val id: String,
    @Json(name = "consumable_credits")
    val consumableCredits: Map<String, Int> = emptyMap(),
    @Json(name = "status")
    val status: String = "",
)
