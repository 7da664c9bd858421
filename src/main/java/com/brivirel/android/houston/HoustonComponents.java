/*
 * Bundles the Houston config and connection manager; HoustonModule sets the static instance and
 * then reads it back when building the engine.
 */
package com.brivirel.android.houston;

import com.brivirel.android.houston.network.ConnectionManager;

public final class HoustonComponents {
    public static HoustonComponents instance;
    public final HoustonConfig config;
    public final ConnectionManager networkClient;

    public HoustonComponents(HoustonConfig config, ConnectionManager networkClient) {
        this.config = config;
        this.networkClient = networkClient;
    }
}
