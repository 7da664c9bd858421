// Stand-in for the HyBid (Verve) SDK's HyBid entry class (not served): never initialised here, so it has no user data manager;
// keeps the app token, test mode and location setting it is given.
package net.pubnative.lite.sdk;

import android.app.Application;

import net.pubnative.lite.sdk.location.HyBidLocationManager;

public final class HyBid {
    private static final HyBidLocationManager locationManager = new HyBidLocationManager();
    private static String appToken;
    private static boolean testMode;

    public static boolean isInitialized() {
        return false;
    }

    public static UserDataManager getUserDataManager() {
        return null;
    }

    public static void setTestMode(boolean isTestMode) {
        testMode = isTestMode;
    }

    public static void setAppToken(String token) {
        appToken = token;
    }

    /** Keeps the token; the stand-in starts no SDK, so it stays uninitialised. */
    public static void initialize(String token, Application application) {
        appToken = token;
    }

    public static HyBidLocationManager getLocationManager() {
        return locationManager;
    }
}
