// Stand-in for the AppLovin MAX SDK's MaxAdRequestListener; the ad SDK is not served.
package com.applovin.mediation;

public interface MaxAdRequestListener {
    void onAdRequestStarted(String adUnitId);
}
