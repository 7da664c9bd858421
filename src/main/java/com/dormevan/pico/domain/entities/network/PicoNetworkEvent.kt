/*
 * Models one event: an id, event and request timestamps as doubles, app, user and type, plus an
 * untyped, nullable data payload.
 */
package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PicoNetworkEvent(
    val id: String,
    val timestamp: Double,
    @Json(name = "request_timestamp")
    val requestTimestamp: Double,
    val app: String,
    val user: PicoNetworkUser,
    val type: String,
    val data: Any?
)
