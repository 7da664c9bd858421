/*
 * Describes one subscription read from the JSON keys named in the annotations: product_id is
 * required, and the other four properties fall back to their declared defaults when absent.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Subscription(
    @Json(name = "product_id")
    val id: String,

    @Json(name = "features")
    val features: Set<String> = emptySet(),

    @Json(name = "plan_id")
    val planId: String? = null,

    @Json(name = "secondary_apps")
    val secondaryApps: List<SecondaryApp> = emptyList(),

    @Json(name = "status")
    val status: String = ""
)
