/*
 * Interstitial variant of the bidding loader. It reads its slot and enable flag from interstitial
 * config on every call.
 */
package com.brivirel.ads.bidding;

import com.amazon.device.ads.DTBAdSize;
import com.brivirel.ads.OptimizerHub;

public final class AmazonInterstitialBidding extends AmazonBiddingLoader {

    @Override
    public final DTBAdSize getAdSize() {
        // Interstitial sizes need no width or height, only the current slot.
        return new DTBAdSize.DTBInterstitialAdSize(this.getSlot());
    }

    @Override
    public final String getSlot() {
        return OptimizerHub.instance.configImpl.getInterConfig().getAmazonBiddingSlot();
    }

    @Override
    public final boolean isEnabled() {
        return OptimizerHub.instance.configImpl.getInterConfig().isAmazonBiddingEnabled();
    }
}
