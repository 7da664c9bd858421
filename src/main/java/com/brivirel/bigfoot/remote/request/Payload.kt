/*
 * Top-level request body that PayloadApi sends, combining device and app metadata with batched
 * sessions, events and series. source and the three lists keep their property names as JSON keys.
 */
package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class Payload(
    @SerializedName("request_date")
    val requestDate: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("app_sku")
    val appSku: String,
    val source: Source,
    @SerializedName("application_data")
    val applicationData: ApplicationData,
    @SerializedName("device_data")
    val deviceData: DeviceData,
    val sessions: List<PayloadSession>,
    val events: List<PayloadEvent>,
    val series: List<PayloadSeries>,
)
