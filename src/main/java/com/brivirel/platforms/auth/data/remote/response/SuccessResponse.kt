package com.brivirel.platforms.auth.data.remote.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The server's plain acknowledgement of a request.
 */
@Keep
internal class SuccessResponse(
    @SerializedName("success") val success: Boolean?
)
