/*
 * Supplies A9 interstitial bidding settings from the optimizer's inter config. The slot and
 * enabled flag are read on each call. The config's header-bidding type picks a video size or an
 * interstitial size, each carrying the slot.
 */
package com.mopub.mobileads;

import android.content.Context;

import com.ads.config.inter.InterHeaderBiddingType;
import com.brivirel.ads.Optimizer;

import unnamed.A9AdSize;
import unnamed.InterConfig;

public class InterAmazonA9KeywordsLoader extends BaseAmazonA9KeywordsLoader {

    public InterAmazonA9KeywordsLoader(Context context) {
        super(context);
    }

    public final InterConfig getInterConfig() {
        return Optimizer.getInstance().getInterConfig();
    }

    @Override
    public String getA9Slot() {
        return getInterConfig().getA9Slot();
    }

    @Override
    public A9AdSize getSize() {
        final A9AdSize adSize;

        // Every type other than VIDEO falls back to the plain interstitial size.
        if (getInterConfig().getHeaderBiddingType() == InterHeaderBiddingType.VIDEO) {
            adSize = new A9AdSize.Video(9999, 9999, getA9Slot());
        } else {
            adSize = new A9AdSize.Interstitial(getA9Slot());
        }

        return adSize;
    }

    @Override
    public Boolean isA9Enabled() {
        return getInterConfig().isA9Enabled();
    }
}
