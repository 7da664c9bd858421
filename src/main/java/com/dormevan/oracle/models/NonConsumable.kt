/*
 * Holds a product id with its feature set, optional plan id, secondary apps and status; all but id
 * default when absent from JSON.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NonConsumable(
    @Json(name = "product_id")
    val id: String,
    @Json(name = "features")
    val features: Set<String> = emptySet(),
    @Json(name = "plan_id")
    val planId: String? = null,
    @Json(name = "secondary_apps")
    val secondaryApps: List<SecondaryApp> = emptyList(),
    @Json(name = "status")
    val status: String = "",
)
