package com.dormevan.theirs.installreferrer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents the data retrieved from the Google Play Install Referrer service
 * Wrapper for InstallReferrerClient.ReferrerDetails with JSON serialization support
 *
 * @property retrievalTime The milliseconds elapsed between the start of the request and the retrieval of the data
 * @property installReferrer The install referrer string
 * @property installVersion The version of the app that was installed
 * @property googlePlayInstantParam The Google Play Instant parameter of the referrer details
 * @property installBeginTimestampSeconds Client-side timestamp in seconds when the installation began
 * @property installBeginTimestampServerSeconds Server-side timestamp in seconds when the installation began
 * @property referrerClickTimestampSeconds Client-side timestamp in seconds of the referrer click
 * @property referrerClickTimestampServerSeconds Server-side timestamp in seconds of the referrer click
 */
@JsonClass(generateAdapter = true)
class InstallReferrerData(
    @Json(name = "retrieval_time")
    val retrievalTime: Long,
    @Json(name = "install_referrer")
    val installReferrer: String?,
    @Json(name = "install_version")
    val installVersion: String?,
    @Json(name = "google_play_instant_param")
    val googlePlayInstantParam: Boolean,
    @Json(name = "install_begin_timestamp_seconds")
    val installBeginTimestampSeconds: Long,
    @Json(name = "install_begin_timestamp_server_seconds")
    val installBeginTimestampServerSeconds: Long,
    @Json(name = "referrer_click_timestamp_seconds")
    val referrerClickTimestampSeconds: Long,
    @Json(name = "referrer_click_timestamp_server_seconds")
    val referrerClickTimestampServerSeconds: Long,
)
