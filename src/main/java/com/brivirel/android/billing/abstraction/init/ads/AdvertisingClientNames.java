/*
 * Holds two class names, the gp package entry first and the hw entry second; the list from
 * Arrays.asList has fixed size, so add or remove throws UnsupportedOperationException.
 */
package com.brivirel.android.billing.abstraction.init.ads;

import java.util.Arrays;

import java.util.List;

/**
 * Fully qualified names of the store-specific AdvertisingClient classes.
 */
public final class AdvertisingClientNames {

    public static final List CLASS_NAMES = Arrays.asList(new String[]{
            "com.brivirel.android.billing.gp.init.ads.AdvertisingClient",
            "com.brivirel.android.billing.hw.init.ads.AdvertisingClient"
    });
}
