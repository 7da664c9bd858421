/*
 * Groups consumable, non-consumable and subscription products into three lists, each defaulting to
 * empty so JSON missing any list still decodes.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Products(
    @Json(name = "consumables")
    val consumables: List<Consumable> = emptyList(),
    @Json(name = "non_consumables")
    val nonConsumables: List<NonConsumable> = emptyList(),
    @Json(name = "subscriptions")
    val subscriptions: List<Subscription> = emptyList(),
)
