/*
 * Supplies the banner ad size, slot and enable flag to the shared bidding loader. The slot and
 * enable flag are read from banner config on every call.
 */
package com.brivirel.ads.bidding;

import android.util.Pair;

import com.amazon.device.ads.DTBAdSize;
import com.brivirel.ads.OptimizerHub;

public final class AmazonBannerBidding extends AmazonBiddingLoader {

    /**
     * Must hold two Numbers, used as width then height, before getAdSize runs. A null pair or
     * non-number values make getAdSize throw.
     */
    public Pair sizes;

    @Override
    public final String getSlot() {
        return OptimizerHub.instance.configImpl.getBannerConfig().getAmazonBiddingSlot();
    }

    @Override
    public final DTBAdSize getAdSize() {
        Pair size = this.sizes;
        // Builds the size from the pair's width and height, tagged with the current banner slot.
        return new DTBAdSize(((Number) size.first).intValue(), ((Number) size.second).intValue(), this.getSlot());
    }

    @Override
    public final boolean isEnabled() {
        return OptimizerHub.instance.configImpl.getBannerConfig().isAmazonBiddingEnabled();
    }


}
