/*
 * Lists event kinds that global config can mark as reportable, with Gson matching lowercase JSON
 * names to constants.
 */
package com.ads.config.global;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum ReportableEvent {
    @SerializedName("request")
    REQUEST,
    @SerializedName("click")
    CLICK,
    @SerializedName("impression")
    IMPRESSION,
    @SerializedName("error")
    ERROR,
    @SerializedName("ilrd")
    ILRD,
    @SerializedName("close")
    CLOSE
}
