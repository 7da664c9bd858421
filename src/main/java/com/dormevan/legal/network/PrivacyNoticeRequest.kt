/*
 * Request body carrying one version string under the JSON key version.
 */
package com.dormevan.legal.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivacyNoticeRequest(
        @Json(name = "version") val version: String
)
