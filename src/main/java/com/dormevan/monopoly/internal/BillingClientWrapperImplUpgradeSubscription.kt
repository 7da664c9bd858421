/*
 * Launches a flow that replaces an existing subscription purchase with one product ID. Inside
 * withEstablishedConnection it fetches SUBS product details and keeps the matching entry, or fails
 * with ItemUnavailable. The next flatMap picks an offer token and adds update parameters naming
 * the old purchase token and replacement mode. It then launches the flow on the activity, and any
 * failure stops the chain and is returned.
 */
package com.dormevan.monopoly.internal

import android.app.Activity
import com.dormevan.core.functional.flatMap
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Success
import com.dormevan.core.functional.runCatchingResult

internal suspend fun BillingClientWrapperImpl.upgradeSubscriptionBody(
    productId: String,
    offerToken: String?,
    oldPurchaseToken: String,
    replacementMode: Int,
    activity: Activity,

) = withEstablishedConnection {
    val productDetailsParams = QueryProductDetailsParams.newBuilder()
        .setProductList(
            listOf(
                QueryProductDetailsParams.Product
                    .newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(),
            ),
        )
        .build()
    val (billingResult, productDetailsList) = billingClient.queryProductDetails(productDetailsParams)
    billingResult.toBillingResult().flatMap {
        // Even if the query was successful, the result might not contain the requested product ID.
        productDetailsList?.firstOrNull { it.productId == productId }?.let { Success(it) }
            ?: Failure(
                BillingError(
                    BillingClientError.Code.ItemUnavailable,
                    "No products found with this product ID.",
                ),
            )
    }
}.flatMap { productDetails ->
    val billingFlowParams = BillingFlowParams.ProductDetailsParams.newBuilder().apply {
        setProductDetails(productDetails)
        // The selection below runs only when no offer token is passed in.
        setOfferToken(
            offerToken ?: when (
                val offerTokenResult = runCatchingResult {
                    // A throw here becomes a Code.Error failure carrying the exception message. It
                    // can come from null offer details, or from first when every offer has an ID.
                    val offers = productDetails.subscriptionOfferDetails
                        ?: error("This product has no offers.")
                    // The base plan offer has no offer ID; a promotional offer on the same base plan is preferred.
                    val basePlanOffer = offers.first { it.offerId == null }
                    // For example, a base offer on plan 'yearly' plus a promotion on 'yearly'
                    // gives the promotion's token. A promotion on another plan is ignored.
                    val promotionalOffer = offers.firstOrNull { it.offerId != null && it.basePlanId == basePlanOffer.basePlanId }
                    promotionalOffer?.offerToken ?: basePlanOffer.offerToken
                }
            ) {
                is Failure -> return@flatMap Failure(
                    BillingError(
                        BillingClientError.Code.Error,
                        offerTokenResult.error.message ?: "",
                    ),
                )
                is Success -> offerTokenResult.value
            },
        )
    }.build()

    // replacementMode is passed through unchanged. Its meaning comes from the billing library's
    // replacement mode constants.
    val subscriptionUpdateParams =
        BillingFlowParams.SubscriptionUpdateParams.newBuilder()
            .setOldPurchaseToken(oldPurchaseToken)
            .setSubscriptionReplacementMode(replacementMode)
            .build()

    val billingFlowParamsBuilder = BillingFlowParams.newBuilder().apply {
        setProductDetailsParamsList(listOf(billingFlowParams))
        setSubscriptionUpdateParams(subscriptionUpdateParams)
    }.build()

    // Success here only means the flow was launched, not that the replacement completed.
    billingClient.launchBillingFlow(activity, billingFlowParamsBuilder).toBillingResult()
}
