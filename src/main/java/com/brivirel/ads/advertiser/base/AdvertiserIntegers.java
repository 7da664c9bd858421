package com.brivirel.ads.advertiser.base;

// Boolean resource ids of the advertiser library.
public abstract class AdvertiserIntegers {

    /**
     * Static final int constants are inlined into callers at compile time, so changing one needs
     * callers rebuilt.
     */
    public static final int is_tablet = 2131034119;

    public static final int advertiser_inter_no_history = 2131034114;
}
