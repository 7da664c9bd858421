// Stand-in for the AppLovin MAX SDK's MaxAppOpenAd (not served): a placeholder full-screen ad over the resumed activity.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.impl.stub.FullscreenAd;
import com.applovin.mediation.MaxAdFormat;

public class MaxAppOpenAd extends FullscreenAd {
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId, MaxAdFormat.APP_OPEN, context);
    }
}
