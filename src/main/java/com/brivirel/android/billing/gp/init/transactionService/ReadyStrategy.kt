/*
 * Drives Google Play billing readiness. When the environment is not ready, it schedules a retry
 * and starts a connection on the underlying Google billing client. When it is ready, it signals
 * completion and reschedules at attempt zero. The connecting flag is set after startConnection and
 * cleared in the connection callback, so repeated not-ready calls don't open a second connection.
 */
package com.brivirel.android.billing.gp.init.transactionService

import com.brivirel.android.billing.abstraction.PurchaseMarker
import com.brivirel.android.billing.gp.BillingClientImpl
import com.brivirel.android.billing.gp.listeners.BillingCallbackAdapter
import timber.log.Timber

class ReadyStrategy(
    val billingClient: PurchaseMarker,
    val onEnvironmentReady: () -> Unit,
    val onReadyComplete: () -> Unit,
    val onTimeout: () -> Unit,
    val scheduleRetry: (attemptCount: Int) -> Unit,
    val onFailure: () -> Unit,
    val logTag: String
) : com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy {

    /**
     * The flag is cleared before branching so that a later onNotReady can reconnect; true reports
     * completion, and false reports failure.
     */
    private val connectionListener: (Boolean) -> Unit = { connected ->
        connecting = false
        if (connected) {
            onReadyComplete()
        } else {
            onFailure()
        }
        Timber.tag(logTag).d("TransactionsService is connected to IAB $connected")
    }

    private var connecting: Boolean = false

    override fun onNotReady(attemptCount: Int) {
        Timber.tag(logTag).d("Environment Not Ready attemptCount $attemptCount")
        if(connecting) {
            Timber.tag(logTag).d("TransactionsService is already connecting to IAB")
            return
        }
        scheduleRetry(attemptCount)
        // Requires the Google Play BillingClientImpl; any other PurchaseMarker makes this cast
        // throw ClassCastException.
        val gpBillingClient = billingClient as BillingClientImpl
        gpBillingClient.googleBillingClient.startConnection(BillingCallbackAdapter(connectionListener))
        connecting = true
    }

    override fun onReady() {
        Timber.tag(logTag).d("Environment Ready")
        onEnvironmentReady()
        scheduleRetry(0)
        onReadyComplete()
        Timber.tag(logTag).d("TransactionsService is already connected. Repeat is scheduled.")
    }
}
