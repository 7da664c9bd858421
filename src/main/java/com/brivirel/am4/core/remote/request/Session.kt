/*
 * Gson request model of one session: its events, its counters within the version and the app,
 * start and nullable end dates, and the version.
 */
package com.brivirel.am4.core.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Session(
    val events: List<Event>,
    val id: String,
    @SerializedName("number_in_version") val numberInVersion: Int,
    @SerializedName("number_in_app") val numberInApp: Int,
    @SerializedName("start_date") val startDate: String,
    @SerializedName("end_date") val endDate: String?,
    val version: Version
)
