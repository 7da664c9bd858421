// Stand-in for the RenlaRix SDK's entry class (not served): keeps the privacy preferences it is given.
package com.renlarix.sdk;

import com.renlarix.sdk.privacy.RenlaRixPrivacyPreferences;

public final class RenlaRix {
    private static RenlaRixPrivacyPreferences privacyPreferences = new RenlaRixPrivacyPreferences.Builder().build();

    public static RenlaRixPrivacyPreferences getPrivacyPreferences() {
        return privacyPreferences;
    }

    public static void setPrivacyPreferences(RenlaRixPrivacyPreferences preferences) {
        privacyPreferences = preferences;
    }
}
