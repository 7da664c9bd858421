// Stand-in for the Pangle SDK's PAGConfig (not served): keeps the GDPR consent it is given (-1 until set).
package com.bytedance.sdk.openadsdk.api.init;

public final class PAGConfig {
    private static int gdprConsent = -1;

    public static int getGDPRConsent() {
        return gdprConsent;
    }

    public static void setGDPRConsent(int consent) {
        gdprConsent = consent;
    }
}
