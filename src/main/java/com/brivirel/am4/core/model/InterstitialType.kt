/*
 * The kinds of interstitial, parsed from the JSON strings instant and cached.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class InterstitialType {
    @SerializedName("instant")
    INSTANT,

    @SerializedName("cached")
    CACHED,
}
