/*
 * Sets up the Amazon ads registry and answers commands sent through the OptimizerNetworkWrapper
 * interface. Targeting settings copy the optimizer's current targeting flag.
 */
package com.amazon.device.ads;

import android.content.Context;

import com.brivirel.ads.OptimizerNetworkWrapper;

import unnamed.AdOptimizer;
import unnamed.AmazonAdsRegistry;
import unnamed.AmazonTargetingOptions;

public class AmazonWrapper implements OptimizerNetworkWrapper {

    /**
     * Passes the application context to the registry, not the caller's context, and calls init
     * before the app key is set.
     */
    public static void initSdk(Context context, String appKey) {
        AmazonAdsRegistry registry = AmazonAdsRegistry.getInstance();
        Context appContext = context.getApplicationContext();
        registry.init(appContext);
        AmazonAdsRegistry.setAppKey(appKey);
    }

    public static AmazonTargetingOptions createSettings() {
        AmazonTargetingOptions adTargetingOptions = new AmazonTargetingOptions();
        adTargetingOptions.targetingEnabled = AdOptimizer.isTargetingEnabled();
        return adTargetingOptions;
    }

    @Override
    public void ecex(Object... param) {
        if (param == null || param.length <= 0) {
            return;
        }
        String command = (String) param[0];
        switch (command) {
            case "enableTestAds":
                AmazonAdsRegistry.enableTesting();
                AmazonAdsRegistry.enableLogging();
                break;
            default:
                break;
        }
    }
}
