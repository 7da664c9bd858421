// Stand-in for the HyBid (Verve) SDK's HyBid entry class (not served): never initialised here, so it has no user data manager.
package net.pubnative.lite.sdk;

public final class HyBid {
    public static boolean isInitialized() {
        return false;
    }

    public static UserDataManager getUserDataManager() {
        return null;
    }
}
