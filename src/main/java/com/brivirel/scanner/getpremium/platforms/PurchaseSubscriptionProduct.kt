/*
 * Runs a subscription purchase for the given product in the view model's scope, asking the
 * purchase layer to replace any current plan with time proration. A completed purchase sets
 * purchased, reports on purchaseFlow and logs subscription_started to analytics. Any other
 * successful result does nothing, and a failure reports a localized generic error message.
 */
package com.brivirel.scanner.getpremium.platforms

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.brivirel.scanner.app.R
import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Success
import com.dormevan.monopoly.MonopolyPurchaseResult
import com.dormevan.monopoly.ReplacementMode
import com.dormevan.monopoly.product.ReplacementCondition
import com.dormevan.monopoly.product.SubscriptionProduct
import kotlinx.coroutines.launch

/**
 * Purchases a subscription product.
 * 
 * @param activity The current activity.
 * @param product The [SubscriptionProduct] to purchase.
 * @param source The source of the purchase.
 */
internal fun PaywallViewModel.purchaseSubscriptionProduct(
    activity: AppCompatActivity,
    product: SubscriptionProduct,
    source: String
) {
    viewModelScope.launch {
        when (val result = monopolyState
            .purchaseSubscription(
                activity = activity,
                productId = product.productId,
                fallbackBasePlanId = null,
                replacementMode = ReplacementMode.WITH_TIME_PRORATION,
                replacementCondition = ReplacementCondition.COMMON_BENEFIT
            )) {
            is Success -> when (result.value) {
                MonopolyPurchaseResult.PURCHASED -> {
                    // Set before reporting, so anything reacting to purchaseFlow already sees
                    // purchased as true.
                    purchased = true
                    purchaseFlow.report(Unit)
                    // Every link in this chain is nullable, so the event is skipped when analytics
                    // is unavailable.
                    analyticsProvider.firebaseAnalyticsWrapper?.analytics?.value?.logEvent(
                        "subscription_started",
                        com.google.mlkit.common.sdkinternal.b(12).final_ as Bundle
                    )
                }
                else -> Unit
            }
            is Failure -> errorHandler.report(Exception(context.getString(R.string.common_error_message)))
        }
    }
}
