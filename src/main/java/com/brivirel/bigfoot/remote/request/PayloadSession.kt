package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.brivirel.bigfoot.util.Parameters
import com.google.gson.annotations.SerializedName

/**
 * Contains information about the session.
 */
@Keep
internal data class PayloadSession(
    /**
     * Unique session identifier
     */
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
    /**
     * Index of this session
     */
    @SerializedName("session_number")
    val sessionNumber: Int,
    /**
     * Session context
     */
    val context: Parameters,
    /**
     * Additional properties.
     */
    val properties: Parameters,
    /**
     * Short information about the first session
     */
    @SerializedName("first_session")
    val firstSession: PayloadSessionShort?,
    /**
     * Short information about the last session
     */
    @SerializedName("last_session")
    val lastSession: PayloadSessionShort?,
)
