/*
 * Forwards string commands to the Verizon ads SDK for log level, location tracking and consent
 * data. Each command reads its one argument from params[1].
 */
package com.brivirel.ads.advertiser;

import android.content.Context;
import android.util.Log;

import com.brivirel.ads.OptimizerConsentManager;
import com.brivirel.ads.OptimizerNetworkWrapper;
import com.verizon.ads.DataPrivacy;
import com.verizon.ads.VASAds;

public class VerizonWrapper implements OptimizerNetworkWrapper {

    public void setDebugLogging(boolean enabled) {
        // Passing false leaves the current log level unchanged; only true changes it, to verbose.
        if (enabled) {
            VASAds.setLogLevel(Log.VERBOSE);
        }
    }

    public void setLocationTracking(boolean enabled) {
        // Any exception from the SDK call is caught and dropped, so the caller gets no sign that
        // the setting did not apply.
        try {
            VASAds.setLocationEnabled(enabled);
        } catch (Exception e) {
        }
    }

    /**
     * The GDPR consent string is sent only when GDPR applies; the CCPA string is sent either way.
     * Both strings must be non-null. Empty ones are left off the builder.
     */
    public void updateConsent(Context context) {
        DataPrivacy.Builder builder = new DataPrivacy.Builder();
        if (OptimizerConsentManager.gdprApplies()) {
            String gdprConsentString = OptimizerConsentManager.gdprConsentString(context);
            if (!gdprConsentString.isEmpty()) {
                builder.setGdprConsent(gdprConsentString);
            }
        }

        String usPrivacyString = OptimizerConsentManager.ccpaConsentString(context);
        if (!usPrivacyString.isEmpty()) {
            builder.setCcpaPrivacy(usPrivacyString);
        }

        // The privacy data is built and set on every call, even when both strings were empty and
        // the builder holds nothing.
        VASAds.setDataPrivacy(builder.build());
    }

    @Override
    public void ecex(Object... params) {
        if (params == null || params.length <= 0) return;
        String action = (String) params[0];
        switch (action) {
            // "enableTestAds" only drives the log level here; its Boolean is unboxed, as for
            // "setReportLocation", so a null argument throws.
            case "enableTestAds":
                setDebugLogging((Boolean) params[1]);
                break;
            case "setReportLocation":
                setLocationTracking((Boolean) params[1]);
                break;
            case "updateConsent":
                updateConsent((Context) params[1]);
                break;
        }
    }
}
