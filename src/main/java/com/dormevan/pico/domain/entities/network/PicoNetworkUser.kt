package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The user part of a Pico event: ids, base info and the additional info merged into "info" on upload.
 */
@JsonClass(generateAdapter = true)
internal data class PicoNetworkUser(
    val ids: Map<String, String>,
    val info: PicoNetworkBaseUserInfo,
    @Json(name = "additional_info")
    val additionalInfo: Map<String, Any>
)
