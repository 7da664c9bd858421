/*
 * Implements the abstraction's ReadyStrategyFactory for Google Play, returning the ReadyStrategy
 * that reconnects the Google billing client and reports readiness through the supplied callbacks.
 */
package com.brivirel.android.billing.gp.init.transactionService

import com.brivirel.android.billing.abstraction.PurchaseMarker

class ReadyStrategyFactory :
    com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategyFactory {
    /**
     * Creates a ReadyStrategy instance; onCancel is not passed on to it.
     */
    override fun create(
        billingClient: PurchaseMarker,
        onEnvironmentReady: () -> Unit,
        onReadyComplete: () -> Unit,
        onTimeout: () -> Unit,
        scheduleRetry: (Int) -> Unit,
        onCancel: () -> Unit,
        onFailure: () -> Unit,
        logTag: String
    ): com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy {
        // Arguments are positional, and four of the callbacks share the () -> Unit type, so
        // reordering the constructor parameters would swap them without a compile error.
        return ReadyStrategy(
            billingClient,
            onEnvironmentReady,
            onReadyComplete,
            onTimeout,
            scheduleRetry,
            onFailure,
            logTag
        )
    }
}
