package com.brivirel.android.config

import com.google.gson.annotations.SerializedName

/**
 * App settings of one premium configuration: plain string values by key.
 */
class AppConfig {
    @SerializedName("premium_configuration")
    @JvmField
    var premiumConfiguration: PremiumConfiguration? = null

    @SerializedName("keys")
    @JvmField
    var keys: HashMap<String, String> = HashMap()
}
