/*
 * Declares the banner ad settings: on/off, an optional key, and optional Amazon bidding with its
 * slot.
 */
package com.ads.config.banner;

import androidx.annotation.Nullable;

import com.ads.config.Config;

public interface BannerConfig extends Config {
    @Nullable
    String getAmazonBiddingSlot();

    @Nullable
    String getKey();

    boolean isAmazonBiddingEnabled();

    boolean isEnabled();
}
