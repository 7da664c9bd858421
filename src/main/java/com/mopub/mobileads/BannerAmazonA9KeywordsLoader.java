/*
 * Supplies A9 banner bidding settings from the optimizer's banner config. The slot and the enabled
 * flag are read again on every call. The requested size is 320x50, or 728x90 when the constructor
 * is told the device is a tablet.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.Pair;

import com.brivirel.ads.Optimizer;

import unnamed.A9AdSize;
import unnamed.BannerConfig;

public class BannerAmazonA9KeywordsLoader extends BaseAmazonA9KeywordsLoader {

    /**
     * Replaced only in the constructor; getSize reads it on each call.
     */
    public Pair<Integer, Integer> adSize = new Pair<>(320, 50);

    public BannerAmazonA9KeywordsLoader(Context context, boolean isTablet) {
        super(context);

        if (isTablet) {
            adSize = new Pair<>(728, 90);
        }
    }

    public final BannerConfig getBannerConfig() {
        return Optimizer.getInstance().getBannerConfig();
    }

    @Override
    public String getA9Slot() {
        return this.getBannerConfig().getA9Slot();
    }

    @Override
    public A9AdSize getSize() {
        return new A9AdSize(this.adSize.first, this.adSize.second, getBannerConfig().getA9Slot());
    }

    @Override
    public Boolean isA9Enabled() {
        return getBannerConfig().isA9Enabled();
    }
}
