// Stand-in for the AppLovin MAX SDK's MaxNativeAdLoader (not served): loads a placeholder native ad into the given view.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.impl.stub.Placeholder;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    /** Fills the view with a placeholder ad; the listeners hear of it on the main thread, as from a real load. */
    public void loadAd(final MaxNativeAdView view) {
        Placeholder.post(() -> {
            MaxAd ad = Placeholder.ad(MaxAdFormat.NATIVE, adUnitId);
            if (view != null) {
                view.fillPlaceholder();
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onNativeAdClicked(ad);
                    }
                });
            }
            if (listener != null) {
                listener.onNativeAdLoaded(view, ad);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        });
    }

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
    }
}
