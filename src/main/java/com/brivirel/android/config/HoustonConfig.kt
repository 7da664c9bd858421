/*
 * Holds the Houston module's settings as Gson reads them from the config's houston object; each
 * value stays null when its key is absent.
 */
package com.brivirel.android.config

import com.google.gson.annotations.SerializedName

/**
 * Houston (A/B config) module settings.
 */
class HoustonConfig {
    @SerializedName("api_key")
    var apiKey: String? = null

    @SerializedName("api_secret_key")
    var apiSecretKey: String? = null

    @SerializedName("config_url")
    var configUrl: String? = null

    @SerializedName("ld_track_adjust_event_token")
    var ldTrackAdjustEventToken: String? = null

    @SerializedName("subld_track_adjust_event_token")
    var subldTrackAdjustEventToken: String? = null
}
