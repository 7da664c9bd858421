// Stand-in for the Amazon APS SDK's AdRegistration (not served): there is no bidder here, so the app key and settings it is given need no record.
package com.amazon.device.ads;

import android.content.Context;

public final class AdRegistration {
    private static AdRegistration instance;

    private AdRegistration() {
    }

    public static synchronized AdRegistration getInstance(String appKey, Context context) {
        if (instance == null) {
            instance = new AdRegistration();
        }
        return instance;
    }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) { }
    public static void useGeoLocation(boolean use) { }
    public static void setMRAIDPolicy(MRAIDPolicy policy) { }
    public static void enableTesting(boolean enable) { }
}
