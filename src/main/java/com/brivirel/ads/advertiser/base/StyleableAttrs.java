/*
 * Pairs each attribute array with index constants that give each attribute's position in that
 * array, for looking up values read from styled attributes.
 */
package com.brivirel.ads.advertiser.base;

/**
 * List of attribute styles.
 */
public abstract class StyleableAttrs {

    public static final int NativeRatingBar_ao_rating_color = 0;

    public static final int OptimizedNativeAd_custom_layout_id = 0;
    public static final int OptimizedNativeAd_native_ad_type = 1;

    /**
     * Index constant NativeRatingBar_ao_rating_color is 0 because ao_rating_color is the only
     * entry here; the OptimizedNativeAd indices 0 and 1 follow the order of its array below.
     */
    public static final int[] NativeRatingBar = new int[]{R.attr.ao_rating_color};

    public static final int[] OptimizedNativeAd = {R.attr.custom_layout_id,
            R.attr.native_ad_type};
}
