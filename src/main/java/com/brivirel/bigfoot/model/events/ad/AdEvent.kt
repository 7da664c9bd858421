/*
 * Builds an ADS analytics event whose string properties are all written once, in init, at
 * construction time. It records the ad type, the mediation name, the ad unit, fields chosen by the
 * concrete StoreIdentifier subtype, and the marketing context. The storeName of adInfo goes to
 * BigFootEvent.
 */
package com.brivirel.bigfoot.model.events.ad

import com.brivirel.android.billing.abstraction.data.StoreIdentifier
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.util.prefixKeys
import com.brivirel.bigfoot.util.BigFootUtils

public class AdEvent(
    public val adType: AdType,
    public val adInfo: StoreIdentifier,
    public val adUnit: String,
    public val marketingContext: Map<String, Any?>?,
) : BigFootEvent(adInfo.storeName) {
    public override fun getType(): BigFootEventType = BigFootEventType.ADS
    /**
     * Declared above init so it is already set when init reads it, because Kotlin runs
     * initializers and init blocks in source order.
     */
    public val mediation: String = "applovin"
    public var extras: Map<String, Any?>? = null

    init {
        putNullableString("type", adType.name.lowercase())
        putNullableString("mediation", mediation)
        putNullableString("ad_unit", adUnit)
        // Click, Impression and Close add their network, Error adds its ErrorInfo as a JSON
        // string, and AdRequestAction adds nothing.
        when (adInfo) {
            is AdRequestAction -> Unit
            is Impression -> putNullableString("network", adInfo.network)
            is Click -> putNullableString("network", adInfo.network)
            is Close -> putNullableString("network", adInfo.network)
            is Error -> putNullableString("error", BigFootUtils.toJsonString(adInfo.info))
        }
        putNullableString(
            "marketing_context", marketingContext?.let { BigFootUtils.toJsonString(it.prefixKeys()) }
        )
        putNullableString("custom", extras?.let { BigFootUtils.toJsonString(it) })
    }
}
