// Stand-in for the SafeDK SDK's SpecialsBridge (not served): the instrumented ad-view destroy call the app's banner makes.
package com.safedk.android.internal.special;

import com.applovin.mediation.ads.MaxAdView;

public final class SpecialsBridge {
    public static void maxAdViewDestroy(MaxAdView adView) {
        adView.destroy();
    }
}
