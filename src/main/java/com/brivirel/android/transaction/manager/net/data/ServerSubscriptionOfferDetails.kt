/*
 * Subscription offer description; basePlanId is required, while offerTags and offerId may be null.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

@Keep
data class ServerSubscriptionOfferDetails(
    val offerTags: List<String>?,
    val basePlanId: String,
    val offerId: String?
)
