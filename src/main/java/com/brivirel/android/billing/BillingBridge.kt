package com.brivirel.android.billing

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's billing as the in-app campaigns (AM4 web paywalls) use it: product prices and a purchase.
 */
interface BillingBridge {

    suspend fun getProducts(
        productIds: ArrayList<String>,
        subscriptionIds: ArrayList<String>,
        context: BillingContext
    ): ProductsSet

    suspend fun purchase(
        activity: AppCompatActivity,
        productId: String,
        subscriptionId: String?,
        isSubscription: Boolean,
        billingContext: BillingContext
    )
}
