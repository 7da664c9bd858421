// Stand-in for the Amazon APS SDK's AdRegistration (not served): keeps the settings it is given.
package com.amazon.device.ads;

import android.content.Context;

public final class AdRegistration {
    private static AdRegistration instance;
    private static String appKey;
    private static DTBAdNetworkInfo adNetworkInfo;
    private static boolean geoLocation;
    private static MRAIDPolicy mraidPolicy = MRAIDPolicy.AUTO_DETECT;
    private static boolean testing;

    private AdRegistration() {
    }

    public static synchronized AdRegistration getInstance(String appKey, Context context) {
        AdRegistration.appKey = appKey;
        if (instance == null) {
            instance = new AdRegistration();
        }
        return instance;
    }

    public static boolean isInitialized() { return instance != null; }
    public static void setAdNetworkInfo(DTBAdNetworkInfo info) { adNetworkInfo = info; }
    public static void useGeoLocation(boolean use) { geoLocation = use; }
    public static void setMRAIDPolicy(MRAIDPolicy policy) { mraidPolicy = policy; }
    public static void enableTesting(boolean enable) { testing = enable; }
}
