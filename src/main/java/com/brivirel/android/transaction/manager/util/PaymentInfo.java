/*
 * Immutable record pairing a payment system name with its API key and the subscription ids handled
 * there. It is bound to JSON through Gson field annotations.
 */
package com.brivirel.android.transaction.manager.util;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Pair of the subscription system name and API key.
 *
 */
@Keep
public final class PaymentInfo {
    private final String system;
    @SerializedName("api_key") private final String apiKey;
    /**
     * The JSON key is plural while the field name is singular. The list is stored and returned as
     * the same reference, and this class makes no copy.
     */
    @SerializedName("subscription_ids") private final List<String> subscriptionId;

    public PaymentInfo(final String system,
                       final String apiKey,
                       final List<String> subscriptionId) {
        this.system = system;
        this.apiKey = apiKey;
        this.subscriptionId = subscriptionId;
    }

    public final String getApiKey() {
        return apiKey;
    }

    public final List<String> getSubscriptionId() {
        return subscriptionId;
    }

    public final String getSystem() {
        return system;
    }
}
