package com.brivirel.bigfoot.model.events.ad;

/**
 * Advertisement type.
 */
public enum AdType {
    /**
     * Banner.
     */
    BANNER,
    /**
     * Interstitial.
     */
    INTERSTITIAL,
    /**
     * Reward video.
     */
    REWARD_VIDEO,
    /**
     * Native.
     */
    NATIVE,
    /**
     * App-open.
     */
    APP_OPEN,
    /**
     * Unknown.
     */
    UNKNOWN
}
