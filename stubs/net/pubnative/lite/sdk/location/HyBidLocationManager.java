// Stand-in for the HyBid (Verve) SDK's location manager (not served): keeps whether location updates are on; reads no location.
package net.pubnative.lite.sdk.location;

public class HyBidLocationManager {
    private boolean updating;

    public void startLocationUpdates() {
        updating = true;
    }

    public void stopLocationUpdates() {
        updating = false;
    }
}
