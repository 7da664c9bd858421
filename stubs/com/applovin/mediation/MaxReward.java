// Stand-in for the AppLovin MAX SDK's MaxReward; the ad SDK is not served.
package com.applovin.mediation;

public interface MaxReward {
    String DEFAULT_LABEL = "";
    int DEFAULT_AMOUNT = 0;

    String getLabel();
    int getAmount();
}
