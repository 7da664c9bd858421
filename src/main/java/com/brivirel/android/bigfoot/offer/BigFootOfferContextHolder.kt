package com.brivirel.android.bigfoot.offer

import androidx.annotation.Keep
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.PurchaseFlow.Finished.PurchaseState
import com.brivirel.bigfoot.model.events.ProductDetails
import com.brivirel.bigfoot.model.events.PurchaseEvent
import com.brivirel.bigfoot.model.events.PurchaseFailed
import com.brivirel.bigfoot.model.events.PurchaseFinished
import com.brivirel.bigfoot.model.events.ScreenClosed
import com.brivirel.bigfoot.model.events.ScreenShown
import com.brivirel.bigfoot.model.events.ScreenStateEvent
import com.brivirel.bigfoot.model.events.Started
import com.brivirel.bigfoot.model.events.ValidationEvent
import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser
import com.brivirel.bigfoot.model.series.Series
import com.brivirel.bigfoot.model.series.SeriesType
import com.brivirel.android.bigfoot.toBigFootBillingUser
import com.brivirel.android.bigfoot.toValidation
import java.util.UUID

/**
 * Class, which holds offer context information.
 */
@Keep
public class BigFootOfferContextHolder {
    /**
     * Set only by purchaseStarted; while null, validation sends nothing and returns false.
     */
    private var productId: String? = null
    /**
     * Each holder starts with its own random series id. Every event sent from here is attached to
     * this series, and withId swaps only the id.
     */
    var series = Series(UUID.randomUUID().toString(), SeriesType.OFFER)
    var offerType: OfferScreenType = OfferScreenType.DEFAULT

    /**
     * True when the verified in-apps or subscriptions contain the product of the last started
     * purchase. Missing verification data counts as not found.
     */
    private fun VerificationResult.checkResult(): Boolean {
        val id = productId
        val isInAppValid = purchasesVerification
            ?.inapps
            ?.find { it.productId == id } != null

        val isSubscriptionValid = purchasesVerification
            ?.subscriptions
            ?.find { it.productId == id } != null

        return isInAppValid || isSubscriptionValid
    }

    /**
     * @param id Series id for offer. The series type stays the same.
     */
    fun withId(id: String): BigFootOfferContextHolder {
        val params = series.data
        series = Series(id, series.type)
        params.keys().forEach { series.data.put(it, params.get(it)) }
        return this
    }

    /**
     * Screen type can be used to differentiate between default and cancel-surveys screen.
     */
    fun withType(screenType: OfferScreenType): BigFootOfferContextHolder {
        offerType = screenType
        return this
    }

    /**
     * Used to define context of a specific offer appearance. Defines trigger and any application specific data from where
     * this offer were called
     * @param params trigger and app specific data from where offer was called
     */
    fun withParams(params: Map<String, String>) = apply {
        // Merged into the existing series params, so a key already present takes the new value and
        // other keys stay.
        params.forEach { (key, value) ->
            series.data.put(key, value)
        }
    }

    /**
     * Dispatches the screen shown event for a specific offer screen. The event type depends on the screen type.
     */
    fun offerShown(
        screenId: String,
        sdkVersion: String,
        params: Map<String, String>,
    ) = when (offerType) {
        OfferScreenType.CANCEL_SURVEY -> {
            // The second argument is the only difference between the branches: 1 for
            // CANCEL_SURVEY, 0 for DEFAULT.
            val event = ScreenStateEvent(ScreenShown(screenId, HashMap<Any?, Any?>(params)), 1)
            series.dispatch(event)
            // The source is set after attaching and before sending, so the sent event carries it.
            event.sdkVersion = sdkVersion
            BigFoot.send(event)
        }
        OfferScreenType.DEFAULT -> {
            val event = ScreenStateEvent(ScreenShown(screenId, HashMap<Any?, Any?>(params)), 0)
            series.dispatch(event)
            event.sdkVersion = sdkVersion
            BigFoot.send(event)
        }
    }

    /**
     * Dispatches the screen closed event for a specific offer screen. The event type depends on the screen type.
     */
    fun offerClosed(screenId: String, sdkVersion: String) = when (offerType) {
        // Uses the same 1/0 mapping as offerShown.
        OfferScreenType.CANCEL_SURVEY -> {
            val event = ScreenStateEvent(ScreenClosed(screenId), 1)
            series.dispatch(event)
            event.sdkVersion = sdkVersion
            BigFoot.send(event)
        }

        OfferScreenType.DEFAULT -> {
            val event = ScreenStateEvent(ScreenClosed(screenId), 0)
            series.dispatch(event)
            event.sdkVersion = sdkVersion
            BigFoot.send(event)
        }
    }

    /**
     * Mark transaction start. Event will be included into purchase funnel for specific product.
     *
     * @param product product details of a product, which is being purchased
     * @param screenId screen id, where purchase was initiated
     * @param params additional parameters associated with the purchase event
     */
    fun purchaseStarted(
        product: ProductDetails,
        screenId: String?,
        sdkVersion: String,
        params: Map<String, String> = emptyMap(),
    ) {
        // Kept so a later validation can be matched against this product. Each new start
        // overwrites it, while finish and failure leave it unchanged.
        productId = product.sku
        val event = PurchaseEvent(
            Started(
                product = product,
                screenId = screenId,
                marketingContext = params,
            ),
        )
        series.dispatch(event)
        event.sdkVersion = sdkVersion
        BigFoot.send(event)
    }

    /**
     * Dispatch purchase transaction finish. Event will be included into purchase funnel for specific product.
     *
     * @param productId product identifier
     * @param price formatted price for the product
     * @param screenId screen id, where purchase was initiated
     * @param transactionId purchase transaction id
     * @param orderId order id
     * @param state purchase state
     * @param params additional parameters associated with the purchase event
     */
    fun purchaseFinished(
        productId: String,
        price: String?,
        period: String?,
        transactionId: String,
        state: PurchaseState,
        screenId: String?,
        sdkVersion: String,
        params: Map<String, String> = emptyMap(),
    ) {
        val event = PurchaseEvent(
            PurchaseFinished(
                productId = productId,
                price = price,
                period = period,
                transactionId = transactionId,
                state = state,
                screenId = screenId,
                marketingContext = HashMap<Any?, Any?>(params),
            ),
        )
        series.dispatch(event)
        event.sdkVersion = sdkVersion
        BigFoot.send(event)
    }

    /**
     * Dispatch purchase transaction failure. Event will be included into purchase funnel for specific product.
     *
     * @param productId product identifier
     * @param price formatted price for the product
     * @param screenId screen id, where purchase was initiated
     * @param errorCode billing result code, returned on purchase transaction failure
     * @param errorMessage failure message
     * @param params additional parameters associated with the purchase event
     */
    fun purchaseFailed(
        productId: String?,
        price: String?,
        period: String?,
        errorCode: Int,
        errorMessage: String?,
        screenId: String?,
        sdkVersion: String,
        params: Map<String, String> = emptyMap(),
    ) {
        val event = PurchaseEvent(
            PurchaseFailed(
                productId = productId,
                price = price,
                period = period,
                errorCode = errorCode,
                errorDescription = errorMessage,
                screenId = screenId,
                marketingContext = HashMap<Any?, Any?>(params),
            ),
        )
        series.dispatch(event)
        event.sdkVersion = sdkVersion
        BigFoot.send(event)
    }

    /**
     * Dispatch validation outcome.
     *
     * @param result validation result to dispatch.
     * @param mainSubscription main subscription details.
     */
    fun validation(
        result: VerificationResult,
        mainSubscription: SubscriptionVerification?,
        source: String,
    ): Boolean {
        // Without a started purchase there is nothing to match, so no event is sent.
        if (productId == null) {
            return false // we are not sending event at all
        }

        // Any non-VALID status is always reported. A VALID result is reported only if it contains
        // the started product; otherwise nothing is sent.
        if (result.status != Status.VALID || result.checkResult()) {
            val event = result.toValidation(mainSubscription)
            // If verification or its user is null, the user falls back to a BigFootBillingUser
            // with an empty list.
            val validationEvent = ValidationEvent(
                event,
                result.purchasesVerification?.user?.toBigFootBillingUser()
                    ?: BigFootBillingUser(emptyList()),
            )
            series.dispatch(validationEvent)
            // Here the source comes from the caller's argument, not an sdkVersion.
            validationEvent.sdkVersion = source
            BigFoot.send(validationEvent)
        } else {
            return false // we are not sending event at all
        }
        // True only when an event was actually sent.
        return true
    }
}
