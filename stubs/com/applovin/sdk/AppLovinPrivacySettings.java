// Stand-in for the AppLovin SDK's AppLovinPrivacySettings (not served): keeps the consent it is given; the do-not-sell flag needs no record.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private static Boolean hasUserConsent;

    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
    }

    public static boolean hasUserConsent(Context context) {
        return hasUserConsent != null && hasUserConsent;
    }

    public static boolean isUserConsentSet(Context context) {
        return hasUserConsent != null;
    }

    public static void setDoNotSell(boolean value, Context context) {
    }
}
