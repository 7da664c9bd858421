// Stand-in for the Smaato SDK's SmaatoSdk (not served): keeps the LGPD consent it is given (null until set).
package com.smaato.sdk.core;

public final class SmaatoSdk {
    private static Boolean lgpdConsentEnabled;

    public static Boolean isLGPDConsentEnabled() {
        return lgpdConsentEnabled;
    }

    public static void setLGPDConsentEnabled(boolean enabled) {
        lgpdConsentEnabled = enabled;
    }
}
