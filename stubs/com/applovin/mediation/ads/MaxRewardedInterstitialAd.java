// Stand-in for the AppLovin MAX SDK's MaxRewardedInterstitialAd (not served): a placeholder full-screen ad.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.impl.stub.FullscreenAd;
import com.applovin.mediation.MaxAdFormat;

public class MaxRewardedInterstitialAd extends FullscreenAd {
    public MaxRewardedInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, MaxAdFormat.REWARDED_INTERSTITIAL, activity);
    }

    public Activity getActivity() {
        return (Activity) context;
    }
}
