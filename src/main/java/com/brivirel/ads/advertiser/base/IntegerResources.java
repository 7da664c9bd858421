/*
 * Holds two named int constants; both are compile-time constants, so they are inlined where they
 * are used.
 */
package com.brivirel.ads.advertiser.base;

public abstract class IntegerResources {
    public static final int advertiser_inter_no_history = 2131034114;

    public static final int is_tablet = 2131034120;
}
