package com.brivirel.bigfoot.model.events.ad

import com.brivirel.android.billing.abstraction.data.StoreIdentifier
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.util.prefixKeys
import com.brivirel.bigfoot.util.toJsonString
import kotlin.jvm.internal.i_2

/**
 * The event name comes from adInfo.storeName.
 */
public class AdEvent(
    public val adType: AdType,
    public val adInfo: StoreIdentifier,
    public val adUnit: String,
    public val marketingContext: Map<String, Any?>?,
) : BigFootEvent(adInfo.storeName) {
    public override val type: BigFootEventType = BigFootEventType.ADS
    /**
     * Must stay declared above init, because initializers run in declaration order and init reads
     * it.
     */
    public val mediation: String = "applovin"
    public var extras: Map<String, Any?>? = null

    init {
        putNullableString(key = "type", value = com.bumptech.glide.c_2.while_(adType))
        putNullableString(key = "mediation", value = mediation)
        putNullableString(key = "ad_unit", value = adUnit)
        // Other StoreIdentifier subtypes match no branch and add no key here.
        when (adInfo) {
            is AdRequestAction -> Unit
            is Impression -> putNullableString(key = "network", value = adInfo.network)
            is Click -> putNullableString(key = "network", value = adInfo.network)
            is Close -> putNullableString(key = "network", value = adInfo.network)
            is Error -> putNullableString(key = "error", value = adInfo.info.toJsonString())
        }
        // A null marketing context still writes the key, with a null value.
        putNullableString(
            key = "marketing_context", value = marketingContext?.let { i_2.finally_(it.prefixKeys()) }
        )
        // Read during construction, so only the value extras holds at that point is seen.
        putNullableString(key = "custom", value = extras?.let { i_2.finally_(it) })
    }
}
