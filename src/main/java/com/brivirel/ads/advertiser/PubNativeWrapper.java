/*
 * Forwards string commands to the HyBid SDK for the app token, initialization, location reporting,
 * test mode and consent. ecex picks the method from params[0] and casts the remaining entries to
 * the types that method needs.
 */
package com.brivirel.ads.advertiser;

import android.app.Application;

import com.brivirel.ads.OptimizerConsentManager;
import com.brivirel.ads.OptimizerNetworkWrapper;

import net.pubnative.lite.sdk.HyBid;

public class PubNativeWrapper implements OptimizerNetworkWrapper {

    public final void enableTestMode() {
        HyBid.setTestMode(true);
    }

    public final void setAppToken(String token) {
        HyBid.setAppToken(token);
    }

    public final void initialize(Application app, String token) {
        HyBid.initialize(token, app);
    }

    public final void setLocationReporting(boolean allowed) {
        // Starts or stops location updates, so the same call both enables and disables reporting.
        if (allowed) {
            HyBid.getLocationManager().startLocationUpdates();
        } else {
            HyBid.getLocationManager().stopLocationUpdates();
        }
    }

    public final void updateConsent() {
        // Outside GDPR nothing is sent to HyBid at all, unlike the AppLovin wrapper, which then
        // reports consent as given.
        if (OptimizerConsentManager.gdprApplies()) {
            if (OptimizerConsentManager.canCollectInformation()) {
                HyBid.getUserDataManager().grantConsent();
            } else {
                HyBid.getUserDataManager().denyConsent();
            }
        }
    }

    @Override
    public void ecex(Object... params) {
        if (params == null || params.length <= 0) return;
        String action = (String) params[0];
        // "init" expects an Application at index 1 and the token at index 2; "setReportLocation"
        // unboxes a Boolean, so a null there throws; unknown actions are ignored.
        switch (action) {
            case "setAppToken":
                setAppToken((String) params[1]);
                break;
            case "init":
                initialize((Application) params[1], (String) params[2]);
                break;
            case "setReportLocation":
                setLocationReporting((Boolean) params[1]);
                break;
            case "enableTestAds":
                enableTestMode();
                break;
            case "updateConsent":
                updateConsent();
                break;
        }
    }
}
