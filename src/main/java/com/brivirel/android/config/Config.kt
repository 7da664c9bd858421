/*
 * Holds one premium configuration's entry of the platforms config as Gson fills it, with one
 * settings object per module. The adjust settings start as an empty AdjustConfig, so they stay
 * non-null when the JSON has no adjust key. ldTrack is transient, so Gson neither reads nor writes
 * it.
 */
package com.brivirel.android.config

import com.brivirel.consent.ConsentConfig
import com.google.gson.annotations.SerializedName

/**
 * Module settings of one premium configuration. A module whose settings are absent is not started.
 */
class Config : ValidConfig {
    @SerializedName("premium_configuration")
    var premiumConfiguration: PremiumConfiguration? = null

    @SerializedName("am4")
    var am4Config: Am4Config? = null

    @SerializedName("advertiser")
    var advertiserConfig: AdvertiserConfig? = null

    @SerializedName("adjust")
    var adjustConfig: AdjustConfig = AdjustConfig()

    @SerializedName("analytics")
    var analyticsConfig: AnalyticsConfig? = null

    @SerializedName("transaction_manager")
    var transactionManagerConfig: TransactionManagerConfig? = null

    @SerializedName("houston")
    var houstonConfig: HoustonConfig? = null

    @SerializedName("consent")
    var consentConfig: ConsentConfig? = null

    @SerializedName("auth")
    var authConfig: AuthConfig? = null

    @SerializedName("bigfoot")
    var bigFootConfig: BigFootConfig? = null

    /** Attribution track id, set once attribution is known. */
    @Transient
    var ldTrack: String? = null

    /**
     * An entry is valid only when it names its premium configuration; any or all of the module
     * settings may still be missing.
     */
    override val isValid: Boolean
        get() = premiumConfiguration != null
}
