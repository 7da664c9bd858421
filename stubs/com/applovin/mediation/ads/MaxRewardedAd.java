// Stand-in for the AppLovin MAX SDK's MaxRewardedAd (not served): a placeholder video; the reward comes only when it plays to its end.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.impl.stub.FullscreenAd;
import com.applovin.mediation.MaxAdFormat;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends FullscreenAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private MaxRewardedAd(String adUnitId, Activity activity) {
        super(adUnitId, MaxAdFormat.REWARDED, activity);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId, activity);
            INSTANCES.put(adUnitId, ad);
        } else {
            ad.context = activity;
        }
        return ad;
    }

    /** Points every rewarded ad at the given activity. */
    public static void updateActivity(Activity activity) {
        for (MaxRewardedAd ad : INSTANCES.values()) {
            ad.context = activity;
        }
    }
}
