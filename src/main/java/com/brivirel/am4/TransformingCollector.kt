package com.brivirel.am4

import androidx.datastore.preferences.core.Preferences
import com.brivirel.bigfoot.configuration.BigFootLifecycle
import com.brivirel.scanner.documents.utils.toPeriodParams
import com.brivirel.scanner.getpremium.platforms.staticUi.webui.WebUiViewModelState
import com.dormevan.core.functional.Result2
import com.dormevan.core.functional.successOrNull
import com.dormevan.experiments.repository.impl.FAVOURITE_EXPERIMENT_KEY
import com.dormevan.oracle.models.OracleResponse
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo
import com.dormevan.pico.domain.sessionManager.PicoSessionProvider
import com.dormevan.secretmenu.domain.FloatingButtonPosition
import com.dormevan.secretmenu.domain.lastPositionXKey
import com.dormevan.secretmenu.domain.lastPositionYKey
import com.dormevan.webui.entities.WebUIState
import common.shared.runtime.support.util.errors.failOnKey
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Each kind selects one fixed transform, and the value is cast to the type that kind expects, so a
 * mismatched value throws ClassCastException.
 */
class TransformingCollector(
    val downstream: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // A null string is emitted as "", so kind 0 never emits null.
            0 -> downstream.emit(value as String? ?: "")
            1 -> {
                // States other than READY produce no emission.
                if ((value as AmSessionState) == AmSessionState.READY) downstream.emit(value)
            }
            2 -> {
                // Skips the first value of the indexed stream.
                if ((value as IndexedValue<*>).index != 0) downstream.emit(value)
            }
            3 -> downstream.emit((value as IndexedValue<*>).value)
            4 -> {
                // Codes other than 101, 200 and 202 still emit, as null, rather than being
                // dropped.
                val state = when ((value as Number).toInt()) {
                    101 -> BigFootLifecycle.State.STARTED
                    200 -> BigFootLifecycle.State.MAY_STOP
                    202 -> BigFootLifecycle.State.STOPPED
                    else -> null
                }
                downstream.emit(state)
            }
            5 -> {
                // Builds the per-product pricing payload handed to the web paywall.
                val state = value as WebUiViewModelState
                val products = JSONObject()
                products.put("isEligibleToFreeTrial", state.isEligibleToFreeTrial)
                val productDetailsList = state.products
                // When products is null, only the eligibility flag is written, and WebUIState gets
                // true as its second argument. zip stops at the shorter list, so unmatched
                // products or keys are ignored. An offer list with no nonzero-price phase makes
                // first() throw NoSuchElementException.
                if (productDetailsList != null) {
                    (productDetailsList zip state.productKeys).forEach { (product, productKey) ->
                        val pricingPhase =
                            product.subscriptionOffers.first { it.pricingPhases.any { it.priceAmountMicros != 0L } }.pricingPhases
                                .first { it.priceAmountMicros != 0L }
                        // This is null when no offer has a zero-price phase.
                        val introductoryPrice = product.subscriptionOffers
                            .firstOrNull { it.pricingPhases.any { it.priceAmountMicros == 0L } }
                            ?.pricingPhases?.first { it.priceAmountMicros == 0L }
                        // This picks the first offer with at least two distinct nonzero prices.
                        // For example, phases of 0, 1_990_000 and 4_990_000 micros yield the
                        // 1_990_000 phase.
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
                                    "subscriptionPeriod" to pricingPhase.billingPeriod.toPeriodParams(),
                                    "freeTrialPeriod" to introductoryPrice?.billingPeriod?.toPeriodParams(),
                                    "introductoryPrice" to freeTrialPeriod?.formattedPrice,
                                    "introductoryPriceAmountMicros" to freeTrialPeriod?.priceAmountMicros,
                                    "introductoryPricePeriod" to freeTrialPeriod?.billingPeriod?.toPeriodParams(),
                                )
                            )
                        )
                    }
                }
                downstream.emit(WebUIState(products, productDetailsList == null))
            }
            // A failure result emits null.
            6 -> downstream.emit((value as Result2<*, *>).successOrNull())
            7 -> downstream.emit((value as Preferences)[FAVOURITE_EXPERIMENT_KEY])
            8 -> downstream.emit((value as OracleResponse).settings.values)
            9 -> {
                val response = value as OracleResponse
                // The flag is true if there are items, even when settings are disabled.
                val displayed = response.me.items.isNotEmpty() || response.settings.enabled
                downstream.emit(
                    PicoAdditionalInfo.Monetization(
                        displayed,
                        response.settings.enabled,
                    )
                )
            }
            10 -> {
                // Any entry makes the transform fail; only an empty map is passed on.
                val experiments = value as Map<String, String?>
                downstream.emit(experiments.mapValues { failOnKey(it.key) })
            }
            11 -> downstream.emit(
                if ((value as Boolean)) PicoSessionProvider.SessionEvent.START
                else PicoSessionProvider.SessionEvent.END
            )
            else -> {
                // Any kind not listed above, including negatives, ends up here.
                val prefs = value as Preferences
                val x = prefs[lastPositionXKey]
                // y is read only when x exists, and both are needed for a position; otherwise null
                // is emitted.
                val y = x?.let { prefs[lastPositionYKey] }
                downstream.emit(if (x != null && y != null) FloatingButtonPosition(x, y) else null)
            }
        }
    }
}
