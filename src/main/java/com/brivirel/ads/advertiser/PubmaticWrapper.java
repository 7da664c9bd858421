package com.brivirel.ads.advertiser;

import com.brivirel.ads.OptimizerNetworkWrapper;
import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.models.POBApplicationInfo;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Optimizer wrapper for Pubmatic
 * Implements the OptimizerNetworkWrapper interface to provide instruments for controlling the Pubmatic SDK by our SDK.
 */
public class PubmaticWrapper implements OptimizerNetworkWrapper {
    /**
     * Method for transmitting commands to the pubmatic SDK
     */
    @Override
    public final void ecex(Object... args) {
        // Check if there is data in the transmitted parameters and get the message type from args[0]
        if (args != null && args.length > 0) {
            // args[0] must be a String and not null. Any command other than "init" is ignored.
            String command = (String) args[0];
            switch (command) {
                case "init":
                    // Create the instance with the given URL only if none was set before,
                    // so that an existing one is not overwritten.
                    String url = (String) args[1];
                    if (OpenWrapSDK.getApplicationInfo() == null) {
                        POBApplicationInfo appInfo = new POBApplicationInfo();
                        try {
                            appInfo.setStoreURL(new URL(url));
                        } catch (MalformedURLException e) {
                            // On a malformed URL the new instance is still stored, with its store
                            // URL left unassigned.
                            e.toString();
                        }
                        OpenWrapSDK.setApplicationInfo(appInfo);
                    }
                    break;
            }
        }
    }
}
