/*
 * Styleable attribute arrays with index constants; each index is an attribute's position in its
 * array and is used to read the TypedArray obtained with that array.
 */
package com.brivirel.ads.advertiser.base;

public abstract class AdvertiserStyleables {

    public static final int[] NativeRatingBar = new int[]{ 2130968681 };
    public static final int NativeRatingBar_ao_rating_color = 0;

    public static final int[] OptimizedNativeAd = new int[]{ 2130969002, 2130969567 };
    /**
     * Index 0 reads the first attribute of OptimizedNativeAd and index 1 reads the second.
     */
    public static final int OptimizedNativeAd_custom_layout_id = 0;
    public static final int OptimizedNativeAd_native_ad_type = 1;

}
