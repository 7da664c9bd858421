/*
 * Shared flow for requesting an Amazon bid. Subclasses supply the enabled flag, the slot id and
 * the ad size. loadKeywords checks the first two and either answers the callback with null or
 * starts AmazonBiddingLoader$loadKeywords$1 on the bidder's own scope. requestBid sends a
 * DTBAdRequest whose AmazonBidCallback resumes the waiting coroutine.
 */
package com.brivirel.ads.bidding;

import android.text.TextUtils;

import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdSize;
import com.google.firebase.crashlytics.internal.model.u1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.reflect.jvm.internal.impl.descriptors.s;

import kotlinx.coroutines.internal.f;
import kotlinx.coroutines.k_2;
import kotlinx.coroutines.l0;

public abstract class BaseAmazonBidder {
    /**
     * Each bidder instance has one scope, so every load started by loadKeywords runs on this
     * object's scope rather than on a new scope per call.
     */
    public final f scope = kotlin.reflect.jvm.internal.calls.c.new_(l0.for_.plus(com.pubmatic.sdk.video.vastmodels.b.if_()));
    
    public abstract boolean isEnabled();
    
    public abstract String getSlotId();
    
    public abstract DTBAdSize createAdSize();
    
    // Without an enabled bidder and a slot id the callback gets null right away.
    public final void loadKeywords(com.applovin.mobileads.b callback) {
        if (isEnabled() && !TextUtils.isEmpty(getSlotId())) {
            AmazonBiddingLoader$loadKeywords$1 loadTask = new AmazonBiddingLoader$loadKeywords$1(this, callback, null);
            s.x(scope, null, null, loadTask, 3);
        } else {
            callback.invoke(null);
        }
    }
    
    // Suspends until AmazonBidCallback resumes with the bid response or null.
    public static final Object requestBid(BaseAmazonBidder bidder, Continuation completion) {
        k_2 continuation = new k_2(1, u1.class_(completion));
        continuation.native_();
        DTBAdRequest request = new DTBAdRequest();
        // The size from createAdSize is set before loadAd because the request carries the slot id
        // inside that size object.
        request.setSizes(bidder.createAdSize());
        request.loadAd(new AmazonBidCallback(continuation));
        Object result = continuation.import_();
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }
    
    public BaseAmazonBidder() {
        super();
    }
}
