/*
 * Bridges the Amazon DTB ad callback to a suspended coroutine. The continuation passed in is
 * resumed with the bid response on success or with null on failure, so the waiting caller receives
 * one nullable result.
 */
package com.brivirel.ads.bidding;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;

import java.util.Objects;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.k_2;

public final class AmazonBidCallback implements DTBAdCallback {
    public final CancellableContinuation continuation;

    public AmazonBidCallback(k_2 continuation) {
        this.continuation = continuation;
    }

    // A failed bid resumes with null.
    @Override
    public final void onFailure(AdError adError) {
        AdError.ErrorCode code = adError.getCode();
        adError.getMessage();
        Objects.toString(code);
        CancellableContinuation continuation = this.continuation;
        // The isActive check skips resuming a continuation that is no longer active, such as one
        // that was cancelled or already resumed.
        if (continuation.isActive()) {
            continuation.resumeWith(null);
        }
    }

    @Override
    public final void onSuccess(DTBAdResponse response) {
        response.toString();
        CancellableContinuation continuation = this.continuation;
        if (continuation.isActive()) {
            continuation.resumeWith(response);
        }
    }
}
