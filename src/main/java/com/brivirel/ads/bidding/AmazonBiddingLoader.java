/*
 * Base for Amazon bid requests. Subclasses give the ad size, slot and enable flag, and
 * loadKeywords decides from them whether to request at all. When allowed, it launches a block in
 * this loader's scope. Otherwise it answers the callback at once with null. loadBid builds a
 * DTBAdRequest from the subclass size and hands a VendorItemHolder wrapping the continuation to
 * the request as its callback.
 */
package com.brivirel.ads.bidding;

import android.text.TextUtils;

import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdSize;
import com.google.android.exoplayer2.upstream.p_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.internal.f;
import kotlinx.coroutines.k_2;
import kotlinx.coroutines.m0;

public abstract class AmazonBiddingLoader {
    /**
     * Created once per loader and shared by every loadKeywords call on it.
     */
    public final f scope = org.chromium.support_lib_boundary.util.a_2.if_(m0.for_.plus(com.google.firebase.b.if_()));

    public abstract DTBAdSize getAdSize();

    public abstract String getSlot();

    public abstract boolean isEnabled();

    public final void loadKeywords(com.applovin.mobileads.b callback) {
        // TextUtils.isEmpty treats both null and "" as empty, so either slot value skips the
        // request.
        if (isEnabled() && !TextUtils.isEmpty(getSlot())) {
            AmazonBiddingLoader$loadKeywords$1 block = new AmazonBiddingLoader$loadKeywords$1(this, callback, null);
            p_2.b(this.scope, null, null, block, 3);
        } else {
            // Runs synchronously on the caller's thread, so callers get null before loadKeywords
            // returns.
            callback.invoke(null);
        }
    }

    // suspends until the Amazon ad request calls back
    public static final Object loadBid(AmazonBiddingLoader loader, Continuation continuation) {
        kotlinx.coroutines.k_2 cancellableContinuationImpl = new kotlinx.coroutines.k_2(1, com.bumptech.glide.e_2.g(continuation));
        cancellableContinuationImpl.return_();

        DTBAdRequest adRequest = new DTBAdRequest();
        // The size is fetched per request. For banners, the sizes pair must already be set.
        adRequest.setSizes(loader.getAdSize());
        adRequest.loadAd(new VendorItemHolder(cancellableContinuationImpl));

        Object result = cancellableContinuationImpl.public_();

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        return result;
    }
}
