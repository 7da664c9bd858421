/*
 * Reports one offer screen's billing funnel to BigFootBillingSeries, tying every event to the
 * Series held by this instance. The builder methods withId, withParams and withType return this
 * same instance and should run before any event so that events carry the chosen id, params and
 * screen type. purchaseStarted stores the product id that validation later needs. If validation
 * runs without an earlier purchaseStarted, nothing is sent and it returns false.
 */
package com.brivirel.android.bigfoot.offer

import androidx.annotation.Keep
import com.brivirel.android.bigfoot.BigFootConverters
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.bigfoot.BigFootBillingSeries
import com.brivirel.bigfoot.model.events.PurchaseFlow
import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser
import com.brivirel.bigfoot.model.series.Series
import com.brivirel.bigfoot.model.series.SeriesType
import java.util.UUID

@Keep
internal class BigFootOfferProxyImpl : OfferProxy {

    /**
     * Starts with a random UUID id and the OFFER type, so events group under one series even if
     * withId is never called.
     */
    var series: Series = Series(UUID.randomUUID().toString(), SeriesType.OFFER)
    var offerType: OfferScreenType = OfferScreenType.DEFAULT
    private var productId: String? = null

    override fun withId(id: String): OfferProxy {
        series = series.copy(id = id)
        return this
    }

    override fun withParams(params: Map<String, String>): OfferProxy {
        // Merges into the existing params in place; a key that is already present is overwritten
        // by the new value.
        series.params.putAll(params)
        return this
    }

    override fun withType(screenType: OfferScreenType): OfferProxy {
        offerType = screenType
        return this
    }

    override fun offerClosed(screenId: String, source: String) {
        // Only the DEFAULT and CANCEL_SURVEY screen types send a closed event; any other type
        // sends nothing.
        when(offerType) {
                OfferScreenType.DEFAULT -> {
                    BigFootBillingSeries.offerClosed(screenId, source, series)
                }

                OfferScreenType.CANCEL_SURVEY -> {
                    BigFootBillingSeries.cancelSurveyClosed(screenId, source, series)
                }

                else -> {}
            }
    }

    override fun offerShown(screenId: String, source: String, marketingContext: Map<String, String>) {
        // Uses the same type split as offerClosed, so shown and closed events always go to the
        // same kind of funnel.
        when(offerType) {
            OfferScreenType.DEFAULT -> {
                BigFootBillingSeries.offerShown(screenId, marketingContext, source, series)
            }

            OfferScreenType.CANCEL_SURVEY -> {
                BigFootBillingSeries.cancelSurveyShown(screenId, marketingContext, source, series)
            }

            else -> {}
        }
    }

    override fun purchaseFailed(code: Int, description: String, source: String) {
        BigFootBillingSeries.purchaseFailed(code, description, source, series)
    }

    override fun purchaseFinished(
        transactionId: String,
        state: PurchaseStateProxy,
        source: String,
    ) {
        // Any state other than PURCHASED or PENDING is reported as UNSPECIFIED_STATE.
        val mappedPurchaseState = when(state) {
            PurchaseStateProxy.PURCHASED -> PurchaseFlow.Finished.PurchaseState.PURCHASED
            PurchaseStateProxy.PENDING -> PurchaseFlow.Finished.PurchaseState.PENDING
            else -> PurchaseFlow.Finished.PurchaseState.UNSPECIFIED_STATE
        }

        BigFootBillingSeries.purchaseFinished(transactionId, mappedPurchaseState, source, series)
    }

    override fun purchaseStarted(product: OfferProductProxy, source: String) {
        // Kept for checkResult; a later purchaseStarted replaces it, so validation only matches
        // the last product started.
        productId = product.id

        // The description is trimmed, and every other product field is passed through unchanged.
        BigFootBillingSeries.purchaseStarted(
            PurchaseFlow.Started.ProductDetails(
                productSku = product.id,
                type = product.type.value,
                priceCents = product.price,
                priceCurrencyCode = product.currency,
                title = product.title,
                description = product.description.trim(),
                priceMicros = product.priceMicros,
                freeTrialPeriod = product.trial.value
            ),
            source,
            series
        )
    }

    // Whether the verified purchases contain the product whose purchase was started
    private fun checkResult(result: VerificationResult): Boolean {
         // If purchasesVerification or either list is null, the match is null, so a result with no
         // lists returns false.
         val inApp = result.purchasesVerification?.inapps?.firstOrNull {
            it.productId == productId
        }
        val subscription = result.purchasesVerification?.subscriptions?.firstOrNull {
            it.productId == productId
        }
        return inApp != null || subscription != null

    }

    override fun validation(result: VerificationResult, source: String): Boolean {
       // A local copy lets the null check smart-cast, which the mutable property does not allow.
       val productId = productId
       if(productId == null) 
           return false
       // Only VALID results must contain the started product; other statuses skip this check and
       // are still reported. For example, status VALID with product "a" started and only "b"
       // verified returns false and sends nothing.
       if(result.status == Status.VALID) {
           if(!checkResult(result))
               return false
       }

        val purchaseValidation = BigFootConverters.toValidation(result)
        // A missing user is replaced below by a BigFootBillingUser with an empty list.
        val user = result.purchasesVerification?.user?.let { BigFootConverters.toBigFootUser(it) }

        BigFootBillingSeries.validation(
            purchaseValidation,
            user ?: BigFootBillingUser(listOf()),
            source,
            series
        )
        // True means a validation event was sent.
        return true
    }
}
