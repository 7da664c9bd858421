// Stand-in for the AppLovin MAX SDK's MaxInterstitialAd (not served): a placeholder full-screen ad.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.impl.stub.FullscreenAd;
import com.applovin.mediation.MaxAdFormat;

public class MaxInterstitialAd extends FullscreenAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, MaxAdFormat.INTERSTITIAL, activity);
    }

    public Activity getActivity() {
        return (Activity) context;
    }
}
