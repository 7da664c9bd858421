/*
 * Builds a table that maps each AdType ordinal to a small case number from 1 to 5, for use when
 * switching on the type. Slots for constants not listed stay 0.
 */
package com.brivirel.ads.analytics;

import com.brivirel.ads.advertiser.AdType;

public abstract class AdTypeOrdinalMap {

    public static final int[] $SwitchMap$com$brivirel$ads$advertiser$AdType;

    static {
        // Sized from the runtime enum, so extra constants fit without an index error.
        int[] mapping = new int[AdType.values().length];
        try {
            // NoSuchFieldError is swallowed so that the table still builds if a constant is
            // missing at runtime. That slot then stays 0.
            mapping[AdType.BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[AdType.INTERSTITIAL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[AdType.NATIVE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[AdType.REWARDED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[AdType.APP_OPEN.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$brivirel$ads$advertiser$AdType = mapping;
    }

}
