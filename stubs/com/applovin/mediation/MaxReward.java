// Stand-in for the AppLovin MAX SDK's MaxReward; the ad SDK is not served.
package com.applovin.mediation;

public interface MaxReward {
}
