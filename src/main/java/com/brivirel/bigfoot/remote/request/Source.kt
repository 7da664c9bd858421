package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Contains source information about the app.
 */
@Keep
internal data class Source(
    /**
     * Application name
     */
    val name: String,
    /**
     * SDK version
     */
    @SerializedName("sdk_version")
    val sdkVersion: String,
    /**
     * Environment name
     */
    val environment: String,
)
