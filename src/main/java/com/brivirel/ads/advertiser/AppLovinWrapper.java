/*
 * Forwards string commands to the AppLovin SDK: "init" starts it with a Context and
 * "updateConsent" pushes the current consent state.
 */
package com.brivirel.ads.advertiser;

import android.content.Context;

import com.brivirel.ads.OptimizerConsentManager;
import com.brivirel.ads.OptimizerNetworkWrapper;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinWrapper implements OptimizerNetworkWrapper {

    public void initSdk(Context appContext) {
        AppLovinSdk.initializeSdk(appContext);
    }

    @Override
    public void ecex(Object... params) {
        // Null or empty params do nothing, an unknown action is ignored, and both actions expect a
        // Context at index 1.
        if (params == null || params.length <= 0) return;
        String action = (String) params[0];
        switch (action) {
            case "init": {
                initSdk((Context) params[1]);
            } break;
            case "updateConsent": {
                applyConsent((Context) params[1]);
            } break;
        }
    }

    public void applyConsent(Context context) {
        // Consent follows the consent manager only when GDPR applies; otherwise consent is always
        // reported as given.
        if (OptimizerConsentManager.gdprApplies()) {
            AppLovinPrivacySettings.setHasUserConsent(
                    OptimizerConsentManager.canCollectInformation(),
                    context
            );
        } else {
            AppLovinPrivacySettings.setHasUserConsent(true, context);
        }
    }
}
