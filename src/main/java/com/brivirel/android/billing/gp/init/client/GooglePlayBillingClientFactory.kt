package com.brivirel.android.billing.gp.init.client

import android.content.Context
import com.brivirel.android.billing.abstraction.PurchaseMarker
import com.brivirel.android.billing.abstraction.PurchasesUpdateListener
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactory
import com.brivirel.android.billing.gp.BillingClientImpl

/**
 * Factory for creating instances of [BillingClientImpl] for Google Play Billing.
 */
class GooglePlayBillingClientFactory : BillingClientFactory {
    /**
     * Creates a new [PurchaseMarker] instance configured for Google Play Billing.
     *
     * @param context The context.
     * @param purchasesUpdatedListener The listener for purchase updates.
     * @return A new [BillingClientImpl] instance.
     */
    override fun create(context: Context, purchasesUpdatedListener: PurchasesUpdateListener): PurchaseMarker {
        // Callers only see PurchaseMarker, but ReadyStrategy casts it back to BillingClientImpl,
        // so this factory must keep returning exactly this class.
        return BillingClientImpl(context, purchasesUpdatedListener)
    }
}
