package com.brivirel.scanner.ads.banner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import app.callbacks.ConsentUtils;

/**
 * Only logs each banner callback; it changes no state.
 */
public final class BannerAdLogListener implements MaxAdViewAdListener {

    @Override
    public final void onAdClicked(MaxAd ad) {
        timber.log.c_2.do_.if_("onAdClicked");
    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {
        timber.log.c_2.do_.if_("onAdCollapsed");
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // error must be non-null, as its message is read without a check.
        timber.log.c_2.do_.if_(ConsentUtils.appendString("onAdDisplayFailed, ", error.getMessage()));
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        timber.log.c_2.do_.if_("onAdDisplayed");
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {
        timber.log.c_2.do_.if_("onAdExpanded");
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        timber.log.c_2.do_.if_("onAdHidden");
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // Same non-null requirement on error as for display failures.
        timber.log.c_2.do_.if_(ConsentUtils.appendString("onAdLoadFailed, ", error.getMessage()));
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        timber.log.c_2.do_.if_("onAdLoaded");
    }
}
