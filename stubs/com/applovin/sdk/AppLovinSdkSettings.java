// Stand-in for the AppLovin SDK's AppLovinSdkSettings (not served).
package com.applovin.sdk;

public final class AppLovinSdkSettings {
    /** The placeholder ads use no location. */
    public void setLocationCollectionEnabled(boolean enabled) {
    }
}
