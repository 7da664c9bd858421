// Stand-in for the AppLovin MAX SDK's MaxAdRevenueListener; the ad SDK is not served.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
