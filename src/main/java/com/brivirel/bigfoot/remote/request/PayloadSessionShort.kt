/*
 * Carries a session's id, start date and time spent compactly.
 */
package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep preserves the field names that Gson reads reflectively.
 */
@Keep
internal data class PayloadSessionShort(
    val id: String,

    /**
     * Session start date
     */
    @SerializedName("start_date")
    val startDate: String,

    /**
     * Session time.
     */
    @SerializedName("time_spent")
    val timeSpent: Float,
)
