package com.dormevan.monopoly.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a subscription product.
 *
 * @property productId The unique identifier of the subscription product.
 * @property name The name of the subscription product.
 * @property title The display title of the subscription product.
 * @property description The description of the subscription product
 * @property basePlans The list of [BasePlan]s of the subscription product.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionProduct(

    @Json(name = "product_id")
    val productId: String,

    @Json(name = "name")
    val name: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "description")
    val description: String,

    @Json(name = "base_plans")
    val basePlans: List<BasePlan>,
)
