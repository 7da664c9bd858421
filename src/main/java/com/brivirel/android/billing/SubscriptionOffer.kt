package com.brivirel.android.billing

/**
 * Represents subscription product information
 * @param offerToken the specific offer token
 * @param basePlanId the id of the subscription base plan
 * @param offerId the id of the subscription offer
 * @param tags offer's tags
 * @param phases phases of the subscription
 */
public data class SubscriptionOffer(
  val offerToken: String,
  val basePlanId: String,
  val offerId: String?,
  val tags: List<String>,
  val phases: List<SubscriptionPhase>,
)
