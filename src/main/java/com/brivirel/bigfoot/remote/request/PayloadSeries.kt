/*
 * One series entry; unlike in PayloadEvent its session reference may be null, and startDate is
 * sent as start_date.
 */
package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.brivirel.bigfoot.util.Parameters
import com.google.gson.annotations.SerializedName

@Keep
internal data class PayloadSeries(
    val id: String,
    @SerializedName("start_date")
    val startDate: String,
    val type: String,
    val session: PayloadSessionShort?,
    val params: Parameters,
)
