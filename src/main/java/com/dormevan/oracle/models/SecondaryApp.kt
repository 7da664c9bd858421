/*
 * Moshi-mapped record pairing a bsp_id string, blank by default, with an optional plan_id.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SecondaryApp(
    @Json(name = "bsp_id")
    val bspId: String = "",
    @Json(name = "plan_id")
    val planId: String? = null,
)
