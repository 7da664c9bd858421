// Stand-in for the AppLovin MAX SDK's MaxError; the ad SDK is not served.
package com.applovin.mediation;

public interface MaxError {
    int getCode();
    String getMessage();
}
