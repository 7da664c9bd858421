/*
 * Turns paywall view-model state into the JSON state that the web paywall page reads. Products and
 * their keys are paired by position. Each product's subscription offers are searched for a paid
 * phase, a zero-priced phase and an offer with two or more distinct paid prices, and the results
 * go into one JSON object next to the free-trial eligibility flag. A null product list adds no
 * product entries and flags the state as still loading.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.webui

import com.brivirel.android.billing.abstraction.ProductDetails2
import com.brivirel.scanner.documents.utils.toAnalyticsParams
import com.dormevan.webui.entities.WebUIState
import org.json.JSONObject

/**
 * products and productKeys are read pairwise by position, and a null products list means the
 * products have not loaded yet.
 */
data class WebUiViewModelState(
    val isEligibleToFreeTrial: Boolean,
    val products: List<ProductDetails2>?,
    val productKeys: List<String>
)

/**
 * The state as the web paywall's page gets it (AM4's state adapter, `IndexedFlow` kind 5): each product's prices and
 * periods under its key, and whether the products are still loading.
 */
fun WebUiViewModelState.toWebUIState(): WebUIState {
    // Builds the per-product pricing payload handed to the web paywall.
    val state = this
    val products = JSONObject()
    products.put("isEligibleToFreeTrial", state.isEligibleToFreeTrial)
    val productDetailsList = state.products
    if (productDetailsList != null) {
        (productDetailsList zip state.productKeys).forEach { (product, productKey) ->
            val pricingPhase =
                product.subscriptionOffers.first { it.pricingPhases.any { it.priceAmountMicros != 0L } }.pricingPhases
                    .first { it.priceAmountMicros != 0L }
            // This is the first zero-priced phase, and its billing period fills the
            // freeTrialPeriod key below.
            val introductoryPrice = product.subscriptionOffers
                .firstOrNull { it.pricingPhases.any { it.priceAmountMicros == 0L } }
                ?.pricingPhases?.first { it.priceAmountMicros == 0L }
            // Picks the first offer with at least two distinct paid prices. For example, phases of
            // 4.99 and then 9.99 give the 4.99 phase, and its values fill the introductory keys.
            val freeTrialPeriod =
                product.subscriptionOffers.firstOrNull { offer ->
                    offer.pricingPhases.mapNotNull { phase -> phase.priceAmountMicros.takeIf { it != 0L } }.toSet().size >= 2
                }?.pricingPhases?.first { it.priceAmountMicros != 0L }
            products.put(
                productKey,
                JSONObject(
                    mapOf(
                        "id" to product.sku,
                        "price" to pricingPhase.formattedPrice,
                        "priceAmountMicros" to pricingPhase.priceAmountMicros,
                        "priceCurrencyCode" to pricingPhase.currencyCode,
                        "subscriptionPeriod" to pricingPhase.billingPeriod.toAnalyticsParams(),
                        "freeTrialPeriod" to introductoryPrice?.billingPeriod?.toAnalyticsParams(),
                        "introductoryPrice" to freeTrialPeriod?.formattedPrice,
                        "introductoryPriceAmountMicros" to freeTrialPeriod?.priceAmountMicros,
                        "introductoryPricePeriod" to freeTrialPeriod?.billingPeriod?.toAnalyticsParams(),
                    )
                )
            )
        }
    }
    /**
     * The second argument is true exactly when the product list is null.
     */
    return WebUIState(products, productDetailsList == null)
}
