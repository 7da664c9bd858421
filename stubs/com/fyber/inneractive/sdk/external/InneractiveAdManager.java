// Stand-in for the Fyber SDK's InneractiveAdManager (not served): keeps the GDPR consent it is given (null until set).
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdManager {
    private static Boolean gdprConsent;

    public static Boolean getGdprConsent() {
        return gdprConsent;
    }

    public static void setGdprConsent(boolean consent) {
        gdprConsent = consent;
    }
}
