// Stand-in for the AppLovin SDK's AppLovinSdkConfiguration (not served): consent dialog state unknown.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    public enum ConsentDialogState { UNKNOWN, APPLIES }

    public ConsentDialogState getConsentDialogState() {
        return ConsentDialogState.UNKNOWN;
    }
}
