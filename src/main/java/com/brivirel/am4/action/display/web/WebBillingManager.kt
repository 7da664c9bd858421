/*
 * Turns store product data for a web view action into JSON for the page, starts purchases and
 * wires the shared billing bridge to a display. Every path goes through
 * SessionManager.billingManager cast to DefaultBillingBridge and reuses one BillingContext built
 * from the rule context at construction. initBilling attaches the display as listener and a fresh
 * BillingManager as client, which WebActionBridge.close later undoes. getProductsJson fetches
 * subscriptions and one-time products, turns each subscription base plan and its discount phases
 * into one array entry, and then appends the one-time products.
 */
package com.brivirel.am4.action.display.web

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.core.model.WebProduct
import com.brivirel.am4.core.model.WebProductType
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.android.AppContext
import com.brivirel.android.bigfoot.offer.OfferScreenType
import com.brivirel.android.billing.BillingContext
import com.brivirel.billing.client.DefaultBillingBridge
import com.brivirel.billing.client.OfferContext
import com.brivirel.billing.client.billing.BillingManager
import com.brivirel.am4.action.actionInfoOf
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.brivirel.android.billing.ItemList
import com.brivirel.android.billing.ScaledLabel
import com.brivirel.android.billing.SubscriptionOffer
import com.brivirel.scanner.priceincrease.PeriodParser

class WebBillingManager(context: RuleContext) {

    /**
     * Built once from the rule's spot name and action extras, then passed to product requests and
     * purchases; its source and context also feed the offer context in initBilling.
     */
    private val billingParams = BillingContext(
        context.spot.name,
        actionInfoOf(context).extras
    )

    suspend fun getProductsJson(products: List<WebProduct>): String {
        val bridge = SessionManager.billingManager
        val productsSet = if (bridge != null) {
            // Ids are split by type; products of any other type go into neither list.
            val subIds = products
                .filter { it.type == WebProductType.SUBSCRIPTION }
                .map { it.id }
            val inappIds = products
                .filter { it.type == WebProductType.INAPP }
                .map { it.id }
            (bridge as DefaultBillingBridge).getProducts(ArrayList(subIds), ArrayList(inappIds), billingParams)
        } else {
            // With no billing bridge the result is null, which ends in the error below rather than
            // in an empty array.
            null
        }
        return productsSet
            ?.let {
                val productsArray = JsonArray()
                it.subscriptions.forEach { offer ->
                    val offersGroupByPlanId = ((offer as ItemList).items as List<SubscriptionOffer>).groupBy { it.basePlanId }
                    offersGroupByPlanId.forEach { basePlanOffers ->
                        val basePlanJson = JsonObject().apply {
                            addProperty("productId", offer.productId)
                        }

                        // The base plan is the offer with a single pricing phase
                        val basePlan = basePlanOffers.value.first { it.phases.size == 1 }
                        basePlanJson.addProperty("offerToken", basePlan.offerToken)
                        basePlanJson.addProperty("basePlanId", basePlan.basePlanId)
                        basePlanJson.addProperty("id", basePlan.offerId)
                        basePlanJson.add("tags", JsonArray().apply {
                            basePlan.tags.forEach {
                                add(it)
                            }
                        })

                        // The base plan's only phase supplies the price and period, and it is also
                        // the phase left out of the discounts below.
                        val basePlanPhase = basePlan.phases.first()
                        basePlanJson.addProperty("currency", basePlanPhase.currency)
                        basePlanJson.addProperty("price", basePlanPhase.price)
                        basePlanJson.addProperty("localizedPrice", basePlanPhase.localizedPrice)
                        basePlanJson.addProperty("period", basePlanPhase.period.isoString)
                        basePlanJson.addProperty("numberOfPeriods", basePlanPhase.cycleCount)
                        // These two fields are added only when PeriodParser.parse gives a non-null pair.
                        PeriodParser.parse(basePlanPhase.period.isoString ?: "")?.let {
                            basePlanJson.addProperty("periodCountSubs", it.first)
                            basePlanJson.addProperty("periodLengthSubs",it.second)
                        }
                        basePlanJson.add("discounts", JsonArray().apply {
                            // Every offer in the group is scanned, the base plan included; its
                            // sole phase equals basePlanPhase and is dropped. Only phases that are
                            // not equal to it become discounts, so an offer with phases [trial,
                            // regular] gives one discount if its regular phase equals the base
                            // phase and two otherwise, each repeating that offer's token, ids and
                            // tags.
                            basePlanOffers.value.forEach { basePlanOffer ->
                                basePlanOffer.phases
                                    .filter { it != basePlanPhase }
                                    .takeIf { it.isNotEmpty() }
                                    ?.forEach {
                                        val discountJson = JsonObject()
                                        discountJson.addProperty("offerToken", basePlanOffer.offerToken)
                                        discountJson.addProperty("basePlanId", basePlanOffer.basePlanId)
                                        discountJson.addProperty("id", basePlanOffer.offerId)
                                        discountJson.add("tags", JsonArray().apply {
                                            basePlanOffer.tags.forEach {
                                                add(it)
                                            }
                                        })
                                        discountJson.addProperty("currency", it.currency)
                                        discountJson.addProperty("price", it.price)
                                        discountJson.addProperty("localizedPrice",it.localizedPrice)
                                        discountJson.addProperty("period",it.period.isoString)
                                        discountJson.addProperty("numberOfPeriods", it.cycleCount)
                                        // Discount entries use keys ending in Offer, where the
                                        // base plan entry uses keys ending in Subs.
                                        PeriodParser.parse(it.period.isoString ?: "")?.let {
                                            discountJson.addProperty("periodCountOffer", it.first)
                                            discountJson.addProperty("periodLengthOffer",it.second)
                                        }
                                        add(discountJson)
                                    }
                            }
                        })

                        productsArray.add(basePlanJson)
                    }

                }

                // One-time products map hint to currency, scale to price and label to
                // localizedPrice, and come after all subscription entries in the array.
                it.inapps.map { it as ScaledLabel }.forEach { inapp ->
                    val json = JsonObject().apply {
                        addProperty("productId", inapp.productId)
                        addProperty("currency", inapp.hint)
                        addProperty("price", inapp.scale)
                        addProperty("localizedPrice", inapp.label)
                    }
                    productsArray.add(json)
                }

                productsArray.toString()
            }
            ?: error("Unable to receive products $products")
    }

    suspend fun startPurchase(productId: String, period: String, products: List<WebProduct>, activity: InAppActionActivity) {
        // Only the first product with a matching id is used. An id not found in products throws,
        // while a missing bridge just returns without purchasing.
        val productType = products.firstOrNull { it.id == productId }?.type
        if (productType != null) {
            SessionManager.billingManager?.let { bridge ->
                val isSubs = productType == WebProductType.SUBSCRIPTION
                (bridge as DefaultBillingBridge).purchase(activity, productId, period, isSubs, billingParams)
            }
        } else {
            throw IllegalArgumentException("Invalid product id: $productId")
        }
    }

    fun initBilling(display: WebViewActionDisplay) {
        // Without a bridge nothing is wired and no error is raised.
        SessionManager.billingManager?.let {
            (it as DefaultBillingBridge).apply {
                listener = display
                // Inside also, it refers to the new BillingManager, while the constructor's second
                // argument is the bridge; this assignment replaces the bridge's previous client
                // reference.
                billingClient = BillingManager(
                    AppContext.app,
                    it
                ).also {
                    // The offer context always uses the default screen type, with source and
                    // context taken from billingParams.
                    it.purchaseCallbacks = OfferContext(
                        OfferScreenType.DEFAULT,
                        billingParams.source,
                        billingParams.context
                    )
                }
            }
        }
    }
}
