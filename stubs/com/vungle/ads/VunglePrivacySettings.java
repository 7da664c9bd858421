// Stand-in for the Vungle SDK's VunglePrivacySettings (not served): keeps the GDPR status it is given ("unknown" until set); the consent message version needs no record.
package com.vungle.ads;

public final class VunglePrivacySettings {
    private static String gdprStatus = "unknown";

    public static String getGDPRStatus() {
        return gdprStatus;
    }

    public static void setGDPRStatus(boolean optIn, String messageVersion) {
        gdprStatus = optIn ? "opted_in" : "opted_out";
    }
}
