// Stand-in for the AppLovin MAX SDK's MaxAdView (not served): a banner view holding a plain placeholder.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.impl.stub.Placeholder;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAdFormat adFormat;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAdRequestListener requestListener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Context context) {
        this(adUnitId, MaxAdFormat.BANNER, context);
    }

    public MaxAdView(String adUnitId, MaxAdFormat adFormat, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setRequestListener(MaxAdRequestListener listener) {
        this.requestListener = listener;
    }

    /** The placeholder takes no extra parameters (such as a bid response). */
    public void setLocalExtraParameter(String key, Object value) {
    }

    /**
     * Empty in this stub, as is stopAutoRefresh, so a loaded banner never reloads itself. In MAX,
     * a banner refreshes on its own until auto refresh is stopped.
     */
    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    /** Loads a placeholder banner; the listeners hear of it on the main thread, as from a real load. */
    public void loadAd() {
        Placeholder.post(() -> {
            if (destroyed) {
                return;
            }
            if (requestListener != null) {
                requestListener.onAdRequestStarted(adUnitId);
            }
            final MaxAd ad = Placeholder.ad(adFormat, adUnitId);
            removeAllViews();
            android.widget.TextView label = Placeholder.label(getContext(), "Ad");
            label.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(ad);
                }
            });
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
