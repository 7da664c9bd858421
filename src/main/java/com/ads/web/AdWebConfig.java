package com.ads.web;

/**
 * Web settings of the ad network code: the request timeout (ms) and the web flags.
 */
public final class AdWebConfig {
    public static final int TIMEOUT = 7000;
    public static int flags;

    private AdWebConfig() {
    }
}
