package com.brivirel.ads.advertiser;

import com.brivirel.ads.OptimizerNetworkWrapper;
import com.pubmatic.sdk.common.c_2;
import com.pubmatic.sdk.common.network.q_2;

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
                    if (c_2.else_().do_ == null) {
                        q_2 monitor = new q_2();
                        try {
                            monitor.if_ = new URL(url);
                        } catch (MalformedURLException e) {
                            // On a malformed URL the new instance is still stored, with if_ left
                            // unassigned.
                            e.toString();
                        }
                        c_2.else_().do_ = monitor;
                    }
                    break;
            }
        }
    }
}
