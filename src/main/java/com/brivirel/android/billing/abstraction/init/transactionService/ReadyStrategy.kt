package com.brivirel.android.billing.abstraction.init.transactionService

/**
 * What the transaction service does while the store's billing environment is not ready yet, and once it is.
 */
interface ReadyStrategy {
    fun onNotReady(attemptCount: Int)

    fun onReady()
}
