package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

/**
 * Fields are bound to JSON keys through SerializedName. Any field whose key is absent stays null.
 */
public class Am4Config {

    @SerializedName("server_url")
    String serverUrl;

    @SerializedName("secret_key")
    String secretKey;

    @SerializedName("api_key")
    String apiKey;

    @SerializedName("config_url")
    String configUrl;

    @SerializedName("fallback_config")
    JsonObject fallbackConfig;

    /**
     * Boxed so that a missing key stays null instead of becoming 0.
     */
    @SerializedName("events_batch_sending_interval")
    Long eventsBatchSendingInterval;

    public String getServerUrl() {
        return serverUrl;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public JsonObject getFallbackConfig() {
        return fallbackConfig;
    }

    public Long getEventsBatchSendingInterval() {
        return eventsBatchSendingInterval;
    }
}
