// Stand-in for the AppLovin SDK's AppLovinSdkSettings (not served).
package com.applovin.sdk;

public final class AppLovinSdkSettings {
    private boolean locationCollectionEnabled = true;
    private boolean verboseLogging;
    private boolean muted;

    public void setLocationCollectionEnabled(boolean enabled) {
        this.locationCollectionEnabled = enabled;
    }

    public boolean isLocationCollectionEnabled() {
        return locationCollectionEnabled;
    }

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }

    public boolean isVerboseLoggingEnabled() {
        return verboseLogging;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }
}
