/*
 * Gson request model of one tracked event; @Keep preserves field names, which become the JSON
 * keys.
 */
package com.brivirel.am4.core.remote.request

import androidx.annotation.Keep
import com.brivirel.bigfoot.util.Parameters
import com.google.gson.annotations.SerializedName

@Keep
class Event(
    val date: String,
    val id: String,
    val data: Parameters,
    @SerializedName("event_type") val eventType: String
)
