/*
 * Carries a timezone's seconds value, name and daylight-saving flag as a Moshi JSON data class.
 */
package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PicoNetworkTimezoneInfo(
    val seconds: Int,
    val name: String,
    val daylightSaving: Boolean
)
