// Stand-in for the HyBid (Verve) SDK's UserDataManager (not served): keeps the consent it is given.
package net.pubnative.lite.sdk;

public class UserDataManager {
    private boolean consent;

    public boolean canCollectData() {
        return consent;
    }

    public void grantConsent() {
        consent = true;
    }

    public void denyConsent() {
        consent = false;
    }
}
