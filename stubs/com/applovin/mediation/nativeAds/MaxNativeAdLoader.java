// Stand-in for the AppLovin MAX SDK's MaxNativeAdLoader (not served): loads a placeholder native ad into the given view.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.impl.stub.Placeholder;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;

import java.util.HashMap;
import java.util.Map;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private final Map<String, Object> localExtras = new HashMap<>();
    private String placement;
    private boolean destroyed;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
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

    public void setLocalExtraParameter(String key, Object value) {
        localExtras.put(key, value);
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void loadAd() {
        loadAd(null);
    }

    /** Fills the view with a placeholder ad; the listeners hear of it on the main thread, as from a real load. */
    public void loadAd(final MaxNativeAdView view) {
        Placeholder.post(() -> {
            if (destroyed) {
                return;
            }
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

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        view.fillPlaceholder();
        return true;
    }

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        destroyed = true;
    }
}
