// Stand-in for the AppLovin SDK's AppLovinSdkSettings (not served).
package com.applovin.sdk;

public final class AppLovinSdkSettings {
    private boolean locationCollectionEnabled = true;

    public void setLocationCollectionEnabled(boolean enabled) {
        this.locationCollectionEnabled = enabled;
    }
}
