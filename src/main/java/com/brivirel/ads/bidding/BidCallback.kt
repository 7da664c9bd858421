/*
 * Turns the DTBAdCallback result into the value of a suspended coroutine, resuming with null on
 * failure and with the received response on success.
 */
package com.brivirel.ads.bidding

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resume

internal class BidCallback(private val continuation: CancellableContinuation<DTBAdResponse?>) : DTBAdCallback {

    override fun onFailure(adError: AdError) {
        Timber.tag(TAG).d("DTBAdCallback onFailure, code:${adError.code}, msg:${adError.message}")
        // The isActive check skips a continuation that was cancelled or already resumed, because
        // resuming an already resumed one throws.
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun onSuccess(adResponse: DTBAdResponse?) {
        Timber.tag(TAG).d("DTBAdCallback onSuccess: $adResponse")
        if (continuation.isActive) {
            continuation.resume(adResponse)
        }
    }

    companion object {
        private const val TAG = "AmazonBidding"
    }
}
