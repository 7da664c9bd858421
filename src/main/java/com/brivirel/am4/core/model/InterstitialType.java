/*
 * Interstitial modes Gson reads from the strings "instant" and "cached".
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum InterstitialType {
    @SerializedName("instant")
    INSTANT,
    @SerializedName("cached")
    CACHED
}
