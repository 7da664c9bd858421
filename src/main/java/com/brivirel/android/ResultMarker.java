package com.brivirel.android;

/**
 * Listener of the SDK config (BrivirelSdk.addConfigListener).
 */
public interface ResultMarker {

    /** Receives the SDK config once it is set and each time it changes. */
    void notifyMarker(BrivirelSdkConfig config);
}
