// Stand-in for the HyBid (Verve) SDK's location manager (not served): the called members only; reads no location.
package net.pubnative.lite.sdk.location;

public class HyBidLocationManager {
    public void startLocationUpdates() {
    }

    public void stopLocationUpdates() {
    }
}
