/*
 * Declares the interstitial settings: on/off, wait time, session caching delay, Amazon bidding,
 * the regular and cached keys, and bidding slot.
 */
package com.ads.config.inter;

import androidx.annotation.Nullable;

import com.ads.config.Config;

public interface InterConfig extends Config {
    boolean isEnabled();

    long getInterAwaitTime();

    boolean isAmazonBiddingEnabled();

    long getSessionsStartCachingDelay();

    @Nullable
    String getKey();

    @Nullable
    String getCachedKey();

    @Nullable
    String getAmazonBiddingSlot();
}
