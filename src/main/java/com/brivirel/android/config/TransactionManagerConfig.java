/*
 * Carries settings parsed from JSON through @SerializedName keys, with a getter and a setter for
 * each field and no logic beyond storing values.
 */
package com.brivirel.android.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionManagerConfig {
    @SerializedName("adjust_purchase_attribution_token")
    String adjustPurchaseAttributionToken;
    @SerializedName("api_key")
    String apiKey;
    @SerializedName("api_secret_key")
    String apiSecretKey;
    /**
     * Primitive, so a missing key cannot be told apart from an explicit false: both leave this
     * field false.
     */
    @SerializedName("need_update_status")
    boolean needUpdateStatus;
    @SerializedName("server_url")
    String serverUrl;
    /**
     * Null rather than empty when the key is absent, so callers must check it before iterating.
     */
    @SerializedName("trackable_processors")
    List<String> trackableProcessors;

    public @Nullable String getAdjustPurchaseAttributionToken() {
        return adjustPurchaseAttributionToken;
    }

    public void setAdjustPurchaseAttributionToken(String adjustPurchaseAttributionToken) {
        this.adjustPurchaseAttributionToken = adjustPurchaseAttributionToken;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiSecretKey() {
        return apiSecretKey;
    }

    public void setApiSecretKey(String apiSecretKey) {
        this.apiSecretKey = apiSecretKey;
    }

    public boolean getNeedUpdateStatus(){
        return needUpdateStatus;
    }

    public void setNeedUpdateStatus(boolean needUpdateStatus){
        this.needUpdateStatus = needUpdateStatus;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public @Nullable List<String> getTrackableProcessors() {
        return trackableProcessors;
    }

    /**
     * Stores the given list reference as is, so later changes the caller makes to that list show
     * through the getter.
     */
    public void setTrackableProcessors(List<String> trackableProcessors) {
        this.trackableProcessors = trackableProcessors;
    }
}
