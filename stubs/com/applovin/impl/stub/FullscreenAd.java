// Stand-in for the shared part of the AppLovin MAX full-screen ads (not served): loads and shows a placeholder.
package com.applovin.impl.stub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;

public abstract class FullscreenAd {
    public static final int ERROR_NOT_READY = -24;

    private final String adUnitId;
    private final MaxAdFormat format;
    protected Context context;
    protected MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAdRequestListener requestListener;
    private MaxAd loaded;
    private boolean destroyed;
    private Dialog showing;

    protected FullscreenAd(String adUnitId, MaxAdFormat format, Context context) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.context = context;
        Placeholder.trackActivities(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdListener listener) {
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

    public boolean isReady() {
        return loaded != null && !destroyed;
    }

    /** Requests a placeholder ad; the listeners hear of it on the main thread, as from a real load. */
    public void loadAd() {
        if (destroyed) {
            return;
        }
        Placeholder.post(() -> {
            if (destroyed) {
                return;
            }
            if (requestListener != null) {
                requestListener.onAdRequestStarted(adUnitId);
            }
            // Each load here succeeds with a placeholder, so onAdLoadFailed is never called,
            // whereas a real MAX load can fail, for example with no fill.
            loaded = Placeholder.ad(format, adUnitId);
            if (listener != null) {
                listener.onAdLoaded(loaded);
            }
        });
    }

    public void showAd() {
        Activity activity = context instanceof Activity ? (Activity) context : Placeholder.resumedActivity();
        show(activity);
    }

    protected void show(Activity activity) {
        final MaxAd ad = loaded;
        if (ad == null || destroyed || activity == null || showing != null) {
            if (listener != null) {
                listener.onAdDisplayFailed(ad != null ? ad : Placeholder.ad(format, adUnitId),
                        Placeholder.error(ERROR_NOT_READY, "Ad not ready to show"));
            }
            return;
        }
        loaded = null;
        final boolean video = listener instanceof MaxRewardedAdListener;
        showing = Placeholder.showFullscreen(activity, "Ad", video,
                () -> {
                    if (listener != null) {
                        listener.onAdClicked(ad);
                    }
                },
                () -> {
                    // Only a placeholder video watched to its end earns the reward.
                    MaxRewardedAdListener rewarded = (MaxRewardedAdListener) listener;
                    rewarded.onRewardedVideoCompleted(ad);
                    rewarded.onUserRewarded(ad, new PlaceholderReward());
                },
                () -> {
                    showing = null;
                    if (listener != null) {
                        listener.onAdHidden(ad);
                    }
                });
        if (listener != null) {
            listener.onAdDisplayed(ad);
            if (video) {
                ((MaxRewardedAdListener) listener).onRewardedVideoStarted(ad);
            }
        }
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
    }

    public void destroy() {
        destroyed = true;
        loaded = null;
        if (showing != null) {
            showing.dismiss();
        }
    }

    private static final class PlaceholderReward implements com.applovin.mediation.MaxReward {
    }
}
