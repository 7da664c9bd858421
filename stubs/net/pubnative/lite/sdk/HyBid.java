// Stand-in for the HyBid (Verve) SDK's HyBid entry class (not served): never initialised here, so it has no user data manager;
// the app token and test mode it is given need no record.
package net.pubnative.lite.sdk;

import android.app.Application;

import net.pubnative.lite.sdk.location.HyBidLocationManager;

public final class HyBid {
    private static final HyBidLocationManager locationManager = new HyBidLocationManager();

    public static boolean isInitialized() {
        return false;
    }

    public static UserDataManager getUserDataManager() {
        return null;
    }

    public static void setTestMode(boolean isTestMode) {
    }

    public static void setAppToken(String token) {
    }

    /** The stand-in starts no SDK, so it stays uninitialised. */
    public static void initialize(String token, Application application) {
    }

    public static HyBidLocationManager getLocationManager() {
        return locationManager;
    }
}
