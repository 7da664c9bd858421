/*
 * Forwards the "enableTestAds" command to ApplovinSettings and ignores other command names.
 */
package com.brivirel.advertiser.applovin;

import com.brivirel.ads.OptimizerNetworkWrapper;

import unnamed.ApplovinSettings;

public class ApplovinWrapper implements OptimizerNetworkWrapper {
    @Override
    public void ecex(Object... param) {
        if (param == null || param.length <= 0) {
            return;
        }
        String command = (String) param[0];
        switch (command) {
            case "enableTestAds":
                // Needs a Boolean as the second argument after the command name.
                ApplovinSettings.setTestAdsEnabled((Boolean) param[1]);
                break;
            default:
                break;
        }
    }
}
