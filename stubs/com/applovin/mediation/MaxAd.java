// Stand-in for the AppLovin MAX SDK's MaxAd (public API of the members the app calls); the ad SDK is not served.
package com.applovin.mediation;

public interface MaxAd {
    MaxAdFormat getFormat();
    String getAdUnitId();
    String getNetworkName();
    String getNetworkPlacement();
    String getPlacement();
    String getCreativeId();
    double getRevenue();
    String getRevenuePrecision();
}
