package com.brivirel.android.billing

import com.brivirel.android.verification.data.SubscriptionPeriod

/**
 * Represents a single phase of a subscription offer
 * @param price price of the phase
 * @param localizedPrice formatted price for current phase
 * @param currency currency of the phase
 * @param period duration of the billing period
 * @param cycleCount number of billing cycles of the phase
 */
public data class SubscriptionPhase(
  val price: Double,
  val localizedPrice: String,
  val currency: String,
  val period: SubscriptionPeriod,
  val cycleCount: Int,
)
