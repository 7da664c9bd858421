/*
 * Describes a user's locale, app and bundle versions, install and baseline/free flags, timezone,
 * device and an experiment map as a Moshi-serializable value; only isBaseline and isFree may be
 * null.
 */
package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PicoNetworkBaseUserInfo(
    val country: String,
    val language: String,
    @Json(name = "app_language")
    val appLanguage: String,
    val locale: String,
    @Json(name = "app_version")
    val appVersion: String,
    @Json(name = "bundle_version")
    val bundleVersion: String,
    @Json(name = "installed_before_pico")
    val installedBeforePico: Boolean,
    @Json(name = "is_baseline")
    val isBaseline: Boolean?,
    @Json(name = "is_free")
    val isFree: Boolean?,
    val timezone: PicoNetworkTimezoneInfo,
    val device: PicoNetworkDeviceInfo,
    val experiment: Map<String, Int>,
)
