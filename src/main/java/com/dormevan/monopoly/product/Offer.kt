/*
 * Describes one offer on a base plan, identified by product, base plan and offer IDs, with its
 * tags, offer token and pricing phases.
 */
package com.dormevan.monopoly.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Offer(
    @Json(name = "product_id") val productId: String,
    @Json(name = "base_plan_id") val basePlanId: String,
    @Json(name = "offer_id") val offerId: String,
    @Json(name = "offer_tags") val offerTags: List<String>,
    @Json(name = "offer_token") val offerToken: String,
    @Json(name = "pricing_phases") val pricingPhases: List<PricingPhase>
)
