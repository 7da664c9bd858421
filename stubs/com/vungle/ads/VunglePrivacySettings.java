// Stand-in for the Vungle SDK's VunglePrivacySettings (not served): keeps the GDPR status it is given ("unknown" until set).
package com.vungle.ads;

public final class VunglePrivacySettings {
    private static String gdprStatus = "unknown";
    private static String gdprMessageVersion;

    public static String getGDPRStatus() {
        return gdprStatus;
    }

    public static void setGDPRStatus(boolean optIn, String messageVersion) {
        gdprStatus = optIn ? "opted_in" : "opted_out";
        gdprMessageVersion = messageVersion;
    }
}
