/*
 * Banner listener that only writes a Timber debug line naming each callback, adding the error
 * message for display and load failures.
 */
package com.brivirel.scanner.ads.banner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;


public final class BannerAdLogListener implements MaxAdViewAdListener {

    @Override
    public final void onAdClicked(MaxAd ad) {
        // Logs without checking Timber.treeCount(); with no tree planted, Timber discards the
        // message.
        timber.log.Timber.d("onAdClicked");
    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {
        timber.log.Timber.d("onAdCollapsed");
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // error is dereferenced for its message, so it must be non-null here and in
        // onAdLoadFailed.
        timber.log.Timber.d("onAdDisplayFailed, " + error.getMessage());
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        timber.log.Timber.d("onAdDisplayed");
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {
        timber.log.Timber.d("onAdExpanded");
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        timber.log.Timber.d("onAdHidden");
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        timber.log.Timber.d("onAdLoadFailed, " + error.getMessage());
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        timber.log.Timber.d("onAdLoaded");
    }
}
