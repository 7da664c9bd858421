package com.brivirel.scanner.getpremium.platforms.staticUi.playful

import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.map
import com.brivirel.android.billing.abstraction.PurchaseFilters
import com.brivirel.scanner.getpremium.configuration.BaseOfferFullViewModel
import com.dormevan.monopoly.Period
import com.dormevan.monopoly.PeriodTimeUnit
import com.dormevan.uicomponent.paywall.playful.PlayfulViewModel
import com.dormevan.uicomponent.paywall.playful.SubscriptionEntity
import com.dormevan.uicomponent.paywall.playful.internal.entities.AnimationState
import com.dormevan.uicomponent.paywall.playful.internal.entities.EndState
import com.dormevan.uicomponent.paywall.playful.internal.entities.StartState
import com.dormevan.monopoly.product.toPeriod

class PlayfulPaywallViewModel(application: Application, bundle: Bundle) : BaseOfferFullViewModel<PlayfulPaywallConfigurator>(application, bundle) {

    val title: String = "Playful Paywall"

    /**
     * The configurator is read from the arguments once and then cached. This throws if the key is
     * missing or holds a different Parcelable type.
     */
    override val configurator: PlayfulPaywallConfigurator
        get() {
            if (cachedConfigurator == null) {
                val arg: Parcelable = requireNotNull(arguments?.getParcelable(CONFIGURATOR_KEY))
                cachedConfigurator = arg as PlayfulPaywallConfigurator
            }
            return cachedConfigurator as PlayfulPaywallConfigurator
        }

    override val defaultProductIds: Array<String> = emptyArray()

    internal val statusHolder = PlayfulViewModel()

    /**
     * Each product's price and period come from the last pricing phase of the offer picked by
     * PurchaseFilters.requireSingleMatch. For example, take phases [0 for P1W, 2,990,000 micros
     * for P1M, 9,990,000 micros for P1M]. The free trial is P1W. That offer has two distinct paid
     * prices, so the introductory price is its first paid phase, 2,990,000 micros for P1M.
     */
    val viewState = state.map { skuDetailsResponse ->
        val products = skuDetailsResponse
            .productIds
            .map { sku ->
                val premiumPhaseConfig = PurchaseFilters.requireSingleMatch(sku.client).pricingPhases.last()

                // Free phase of the first offer that contains one
                val trialPhase = sku.client.subscriptionOfferDetails
                    .firstOrNull { offer -> offer.pricingPhases.any { it.priceAmountMicros == 0L } }
                    ?.pricingPhases?.first { it.priceAmountMicros == 0L }

                // First paid phase of the first offer with at least two different paid prices
                val phase = sku.client.subscriptionOfferDetails
                    .firstOrNull { offer ->
                        offer.pricingPhases
                            .mapNotNull { it.priceAmountMicros.takeIf { price -> price != 0L } }
                            .distinct()
                            .size >= 2
                    }
                    ?.pricingPhases?.first { it.priceAmountMicros != 0L }

                SubscriptionEntity(
                    productId = sku.client.sku,
                    price = premiumPhaseConfig.formattedPrice,
                    period = premiumPhaseConfig.billingPeriod.isoString.orEmpty().toPeriod(),
                    // Weekly products without a free phase still get a one-week trial period
                    freeTrialPeriod = trialPhase?.billingPeriod?.isoString?.toPeriod()
                        ?: if (sku.client.sku.endsWith("_1w")) {
                            Period(1, PeriodTimeUnit.WEEK)
                        } else {
                            null
                        },
                    introPrice = phase?.formattedPrice,
                    introPeriod = phase?.billingPeriod?.isoString?.toPeriod()

                )
            }
            .filter { subscriptionEntity ->
                subscriptionEntity.freeTrialPeriod != null
            }

        // isLoading stays true whenever the list is empty. That includes the case where every
        // product was filtered out, so the screen keeps showing loading.
        PlayfulViewState(
            subscriptionProducts = products,
            isLoading = products.isEmpty()
        )


    }

    /**
     * Always returns false. In EndState it also toggles loading on the status holder first.
     */
    override fun isBackEnabled(): Boolean {
        return when (statusHolder.state.value.animationState) {
            is EndState -> {
                statusHolder.toggleLoading()
                false
            }
            is StartState -> false
            is AnimationState -> false
            else -> false
        }
    }

    /**
     * The screen id is the title, so changing the title also changes the id.
     */
    override fun getScreenId(): String {
        return title
    }

    companion object {
        /**
         * This must match CONFIGURATOR_KEY in PlayfulPaywallConfigurator.
         */
        private const val CONFIGURATOR_KEY = "PlayfulPaywallConfigurator"
    }
}
