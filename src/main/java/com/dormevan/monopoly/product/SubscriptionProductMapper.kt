/*
 * Converts the billing client's subscription details into a product made of base plans with their
 * offers, and turns ISO 8601 billing periods into periods. The conversion fails only when the
 * details carry no subscription offers. Each offer without an offer id becomes a base plan. Offers
 * with an id attach to the base plan whose id they share. A base plan's price and period come from
 * its last pricing phase.
 */
package com.dormevan.monopoly.product

import com.android.billingclient.api.ProductDetails
import com.dormevan.core.functional.Either
import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Success
import com.dormevan.monopoly.MonopolyError
import com.dormevan.monopoly.Period
import com.dormevan.monopoly.PeriodTimeUnit

/**
 * The billing client's details of a subscription as Monopoly's [SubscriptionProduct]: one base
 * plan per base-plan offer, with the promotional offers of that base plan.
 */
internal fun ProductDetails.toSubscriptionProduct(): Either<MonopolyError, SubscriptionProduct> {
    // A null offer list becomes an ITEM_UNAVAILABLE failure, not a product with no plans.
    val offers = subscriptionOfferDetails
        ?: return Failure(MonopolyError("ITEM_UNAVAILABLE", "The product has no subscription offers."))
    // A null offerId marks the base-plan entry itself. An offer whose base plan has no such entry
    // appears nowhere in the result.
    val basePlans = offers.filter { it.offerId == null }.map { base ->
        val phase = base.pricingPhases.pricingPhaseList.last()
        // Price, currency, renewal and period come from the last phase, so earlier phases don't
        // affect them. last() throws on an empty phase list.
        BasePlan(
            productId = productId,
            basePlanId = base.basePlanId,
            tags = base.offerTags,
            offerToken = base.offerToken,
            priceAmountMicros = phase.priceAmountMicros,
            priceCurrencyCode = phase.priceCurrencyCode,
            formattedPrice = phase.formattedPrice,
            isAutoRenewing = phase.recurrenceMode == INFINITE_RECURRING,
            period = phase.billingPeriod.toPeriod(),
            offers = offers.filter { it.offerId != null && it.basePlanId == base.basePlanId }.map { offer ->
                Offer(
                    productId = productId,
                    basePlanId = offer.basePlanId,
                    offerId = offer.offerId!!,
                    offerTags = offer.offerTags,
                    offerToken = offer.offerToken,
                    pricingPhases = offer.pricingPhases.pricingPhaseList.map { it.toPricingPhase() },
                )
            },
        )
    }
    // This still succeeds with an empty base-plan list, for example when every offer has an offer
    // id.
    return Success(SubscriptionProduct(productId = productId, name = name, title = title, description = description, basePlans = basePlans))
}

private fun ProductDetails.PricingPhase.toPricingPhase() = PricingPhase(
    period = billingPeriod.toPeriod(),
    formattedPrice = formattedPrice,
    priceAmountMicros = priceAmountMicros,
    priceCurrencyCode = priceCurrencyCode,
    recurrenceMode = when (recurrenceMode) {
        // Mode 1 becomes InfiniteRecurring. Mode 2 becomes FiniteRecurring and keeps the phase's
        // billingCycleCount. Any other value becomes NonRecurring.
        INFINITE_RECURRING -> RecurrenceMode.InfiniteRecurring()
        FINITE_RECURRING -> RecurrenceMode.FiniteRecurring(billingCycleCount)
        else -> RecurrenceMode.NonRecurring()
    },
)

/** An ISO 8601 billing period ("P1M", "P1Y", "P3D", "P1W") as a [Period]. */
internal fun String.toPeriod(): Period {
    // "P3D" drops its first and last characters to "3", giving 3. "P1Y2M" leaves "1Y2", which
    // doesn't parse, so the count falls back to 1. An empty string also gives 1.
    val value = drop(1).dropLast(1).toIntOrNull() ?: 1
    // An empty string has no last character, and that case, like any unlisted letter, maps to
    // MONTH. So "P1Y2M" becomes one month.
    val unit = when (lastOrNull()) {
        'D' -> PeriodTimeUnit.DAY
        'W' -> PeriodTimeUnit.WEEK
        'Y' -> PeriodTimeUnit.YEAR
        else -> PeriodTimeUnit.MONTH
    }
    return Period(value, unit)
}

/** The billing client's recurrence modes of a pricing phase. */
private const val INFINITE_RECURRING = 1
/**
 * These are compared with the billing client's PricingPhase.recurrenceMode.
 */
private const val FINITE_RECURRING = 2
