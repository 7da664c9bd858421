// Stand-in for the ironSource SDK's IronSource (not served): keeps the consent it is given.
package com.ironsource.mediationsdk;

public final class IronSource {
    private static Boolean consent;

    public static void setConsent(boolean value) {
        consent = value;
    }
}
