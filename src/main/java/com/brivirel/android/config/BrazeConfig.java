/*
 * Plain holder for four string settings, filled from JSON either by Gson's @SerializedName mapping
 * or by BrazeConfig$TypeAdapter, which sets the package-private fields directly.
 */
package com.brivirel.android.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class BrazeConfig {
    @SerializedName("api_key_prod")
    String apiKeyProd;
    @SerializedName("api_key_debug")
    String apiKeyDebug;
    @SerializedName("fcm_sender_id")
    String fcmSenderId;
    @SerializedName("endpoint")
    String endpoint;

    public String getApiKeyProd() {
        return apiKeyProd;
    }

    public void setApiKeyProd(String apiKeyProd) {
        this.apiKeyProd = apiKeyProd;
    }

    public String getApiKeyDebug() {
        return apiKeyDebug;
    }

    public void setApiKeyDebug(String apiKeyDebug) {
        this.apiKeyDebug = apiKeyDebug;
    }

    public String getFcmSenderId() {
        return fcmSenderId;
    }

    public void setFcmSenderId(String fcmSenderId) {
        this.fcmSenderId = fcmSenderId;
    }

    public @Nullable String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
