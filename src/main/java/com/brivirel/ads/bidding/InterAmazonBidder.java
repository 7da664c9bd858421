/*
 * Amazon bidder for interstitials. It reads the slot id and enabled flag from the interstitial
 * section of the AdsManager config, and builds its size from the slot id alone, with no width or
 * height.
 */
package com.brivirel.ads.bidding;

import com.amazon.device.ads.DTBAdSize;

public final class InterAmazonBidder extends BaseAmazonBidder {
    
    @Override
    public final String getSlotId() {
        return com.brivirel.ads.AdsManager.instance.config.getInterConfig().getAmazonBiddingSlot();
    }
    
    @Override
    public final DTBAdSize createAdSize() {
        return new DTBAdSize.DTBInterstitialAdSize(getSlotId());
    }
    
    @Override
    public final boolean isEnabled() {
        return com.brivirel.ads.AdsManager.instance.config.getInterConfig().isAmazonBiddingEnabled();
    }
}
