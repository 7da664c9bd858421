// Stand-in for the AppLovin SDK's AppLovinMediationProvider (not served).
package com.applovin.sdk;

public final class AppLovinMediationProvider {
    public static final String MAX = "max";

    private AppLovinMediationProvider() {
    }
}
