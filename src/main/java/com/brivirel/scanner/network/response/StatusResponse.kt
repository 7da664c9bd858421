/*
 * Wraps one status string that Gson reads from the "status" key.
 */
package com.brivirel.scanner.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class StatusResponse(
    @SerializedName("status") val status: String
)
