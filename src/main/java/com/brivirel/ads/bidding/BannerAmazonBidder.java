/*
 * Amazon bidder for banners. The slot id and enabled flag come from the banner section of the
 * AdsManager config, and the ad size is built from the sizes pair, which must be set before a bid
 * is requested.
 */
package com.brivirel.ads.bidding;

import android.util.Pair;

import com.amazon.device.ads.DTBAdSize;

public final class BannerAmazonBidder extends BaseAmazonBidder {
    public Pair sizes;
    
    @Override
    public final String getSlotId() {
        return com.brivirel.ads.AdsManager.instance.config.getBannerConfig().getAmazonBiddingSlot();
    }
    
    // The first value is the width, the second the height.
    @Override
    public final DTBAdSize createAdSize() {
        Pair sizes;
        return new DTBAdSize(((Number) (sizes = this.sizes).first).intValue(), ((Number) sizes.second).intValue(), getSlotId());
    }
    
    @Override
    public final boolean isEnabled() {
        return com.brivirel.ads.AdsManager.instance.config.getBannerConfig().isAmazonBiddingEnabled();
    }
}
