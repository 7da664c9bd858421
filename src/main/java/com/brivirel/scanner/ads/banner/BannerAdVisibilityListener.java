/*
 * Banner listener that toggles one view's visibility: visible when the ad collapses, gone when it
 * expands or loads; the other five callbacks do nothing.
 */
package com.brivirel.scanner.ads.banner;

import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public final class BannerAdVisibilityListener implements MaxAdViewAdListener {
    /**
     * Must be assigned before the first collapse, expand or load callback, or setVisibility throws
     * NullPointerException.
     */
    public View adView;

    @Override
    public final void onAdCollapsed(MaxAd ad) {
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {
        adView.setVisibility(View.GONE);
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        adView.setVisibility(View.GONE);
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
    }
}
