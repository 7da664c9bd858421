/*
 * Describes the device's OS version, release and build, screen size, manufacturer and model, with
 * a derived platform string that can be overwritten.
 */
package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PicoNetworkDeviceInfo(
    @Json(name = "android_version")
    val androidVersion: String,
    @Json(name = "os_version_release")
    val osVersionRelease: String,
    @Json(name = "os_build_id")
    val osBuildId: String,
    @Json(name = "screen_size")
    val screenSize: Double,
    val manufacturer: String,
    val model: String,
) {
    /**
     * trim removes edge spaces, so an empty manufacturer with model "X1" gives "X1" rather than "
     * X1".
     */
    var platform: String = "$manufacturer $model".trim()
}
