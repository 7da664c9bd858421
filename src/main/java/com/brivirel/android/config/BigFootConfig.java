/*
 * Holds configuration values that Gson fills from JSON by matching each field to its
 * @SerializedName key, and exposes them through getters with no setters. The object-typed fields
 * stay null when their key is absent, so callers must check the @Nullable getters before unboxing
 * or iterating.
 */
package com.brivirel.android.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class BigFootConfig {
    @SerializedName("submit_url")
    String submitUrl;
    @SerializedName("app_sku")
    String appSku;
    @SerializedName("mute")
    Boolean mute;
    @SerializedName("send_payload_without_events")
    Boolean sendPayloadWithoutEvents;
    @SerializedName("events_batch_max_size")
    Integer eventsBatchMaxSize;
    @SerializedName("events_batch_sending_interval")
    Long eventsBatchSendingInterval;
    @SerializedName("events_batch_size")
    Integer eventsBatchSize;
    /**
     * Keys and values are both strings, and the whole map is null rather than empty when the key
     * is missing.
     */
    @SerializedName("parameters")
    HashMap<String, String> parameters;

    @Nullable
    public Boolean getMute() {
        return mute;
    }

    @Nullable
    public Boolean getSendPayloadWithoutEvents() {
        return sendPayloadWithoutEvents;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    public String getAppSku() {
        return appSku;
    }

    @Nullable
    public HashMap<String, String> getParameters() {
        return parameters;
    }

    public @Nullable Integer getEventsBatchMaxSize() {
        return eventsBatchMaxSize;
    }

    public @Nullable Long getEventsBatchSendingInterval(){
        return eventsBatchSendingInterval;
    }

    public @Nullable Integer getEventsBatchSize() {
        return eventsBatchSize;
    }
}
