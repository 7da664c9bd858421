package com.brivirel.android.transaction.manager.model

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import unnamed.BillingResponse
import unnamed.Offer
import unnamed.SkuDetailsListener

/**
 * Adapts the listener callback to a coroutine by resuming the held continuation with the offer
 * list the listener receives.
 */
class SkuDetailsCallback(val continuation: Continuation<List<Offer>?>): SkuDetailsListener {
    override fun onSkuDetailsResponse(billingResponse: BillingResponse, details: List<Offer>?) {
        // The billing response is not consulted, so the list, which may be null, is handed back
        // whatever the response says.
        continuation.resume(details)
    }
}
