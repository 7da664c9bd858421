/*
 * Holds one device's app, hardware, locale, tracking, consent and billing details as a flat record
 * that Gson maps to JSON by field; six properties set explicit snake_case keys.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.brivirel.bigfoot.util.Parameters
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or stripping these fields, which Gson finds by
 * reflection; Gson also ignores Kotlin nullability, so non-null types here are not checked at
 * parse time.
 */
@Keep
data class ServerDeviceData(
    val gpsAdid: String?,
    val idfv: String,
    val trackingEnabled: Int,
    val bundleId: String,
    val appVersion: String?,
    val appVersionShort: String?,
    val deviceType: String?,
    val deviceName: String,
    val osName: String,
    val osVersion: String,
    val language: String?,
    val country: String?,
    val hardwareName: String,
    val cpuType: String?,
    val appToken: String?,
    val environment: String,
    val androidUuid: String?,
    val adjustClientSdk: String?,
    val adjustSubscriptionVersion: String,
    val ldTrackId: String?,
    val adjustId: String?,
    @SerializedName("data_sharing_consent")
    val consent: String?,
    val integrations: Parameters?,
    val customProperties: Map<String, String>?,
    @SerializedName("payment_info")
    val paymentInfo: String?,
    @SerializedName("mosaic_auth_id")
    val mosaicAuthId: String?,
    @SerializedName("device_id")
    val deviceId: String?,
    @SerializedName("android_id")
    val androidId: String,
    @SerializedName("billing_version")
    val billingVersion: String
)
