/*
 * Lists three data collection consent states that Gson serializes under lowercase string names.
 */
package com.brivirel.android.analytics

import com.google.gson.annotations.SerializedName

public enum class DataCollectionConsent {
    /**
     * Gson writes and reads this constant as "not_determined", not as its Kotlin name.
     */
    @SerializedName(value = "not_determined")
    NOT_DETERMINED,

    @SerializedName(value = "authorized")
    AUTHORIZED,

    @SerializedName(value = "denied")
    DENIED,
}
