package com.brivirel.android.billing.abstraction.init.client

import android.content.Context
import com.brivirel.android.billing.abstraction.PurchaseMarker
import com.brivirel.android.billing.abstraction.PurchasesUpdateListener

/**
 * Defines a contract for creating instances of [PurchaseMarker].
 *
 * Purchase updates are delivered via the provided [PurchasesUpdateListener].
 */
interface BillingClientFactory {
    /**
     * Creates a [PurchaseMarker] instance.
     *
     * @param context The [Context] required for billing operations.
     * @param purchasesUpdatedListener The [PurchasesUpdateListener] to receive purchase updates.
     * @return A new instance of [PurchaseMarker].
     */
    fun create(context: Context, purchasesUpdatedListener: PurchasesUpdateListener): PurchaseMarker
}
