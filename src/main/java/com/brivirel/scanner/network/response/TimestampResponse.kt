/*
 * Holds a timestamp as separate seconds and microseconds counts, read by Gson from matching keys.
 */
package com.brivirel.scanner.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TimestampResponse(
    @SerializedName("seconds")
    val seconds: Long,
    @SerializedName("microseconds")
    val microseconds: Long
)
