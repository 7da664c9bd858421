/*
 * Builds an event named "set" of ATTRIBUTION type from campaign fields, and stores each field as a
 * string.
 */
package com.brivirel.bigfoot.model.events

internal class AttributionEvent constructor(
    network: String?,
    campaign: String?,
    groupName: String?,
    creative: String?,
    custom: HashMap<*, *>?
) : BigFootEvent("set") {

    override fun getType() = BigFootEventType.ATTRIBUTION

    init {
        putNullableString("network", network)
        // A null campaign is recorded as "Organic" instead of being left out.
        putNullableString("campaign", campaign ?: "Organic")
        putNullableString("ad_group", groupName)
        putNullableString("creative", creative)
        putNullableString("custom", custom?.toString())
    }
}
