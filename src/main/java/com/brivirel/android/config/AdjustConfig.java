package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

/**
 * Adjust settings of the platform config: the app token and the optional app secret (its id and four info values).
 */
public class AdjustConfig {
    @SerializedName("adjust_app_token")
    public String adjustAppToken = "";

    @SerializedName("adjust_app_secret_id")
    public long adjustAppSecretId;

    @SerializedName("adjust_app_info1")
    public long adjustAppInfo1;

    @SerializedName("adjust_app_info2")
    public long adjustAppInfo2;

    @SerializedName("adjust_app_info3")
    public long adjustAppInfo3;

    @SerializedName("adjust_app_info4")
    public long adjustAppInfo4;

    /** A secret id of 0 means the config gives no app secret. */
    public boolean hasAppSecret() {
        return adjustAppSecretId != 0;
    }
}
