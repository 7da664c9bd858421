/*
 * Product kinds subscription and inapp, which Gson maps from those exact JSON strings.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class WebProductType {
    @SerializedName("subscription")
    SUBSCRIPTION,
    @SerializedName("inapp")
    INAPP
}
