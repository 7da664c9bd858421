package com.brivirel.android.billing.abstraction.init.transactionService

import com.brivirel.android.billing.abstraction.PurchaseMarker

/**
 * Factory for creating [ReadyStrategy] instances.
 */
interface ReadyStrategyFactory {
    /**
     * Creates a [ReadyStrategy] instance from the billing client, the callbacks and the log tag.
     *
     * @return A new instance of [ReadyStrategy].
     */
    fun create(
        billingClient: PurchaseMarker,
        onEnvironmentReady: () -> Unit,
        onReadyComplete: () -> Unit,
        onTimeout: () -> Unit,
        scheduleRetry: (Int) -> Unit,
        onCancel: () -> Unit,
        onFailure: () -> Unit,
        logTag: String
    ): ReadyStrategy
}
