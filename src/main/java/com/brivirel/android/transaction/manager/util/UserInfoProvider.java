/*
 * Reads the "user_info" JSON string from lazily obtained SharedPreferences, parses it with Gson
 * into a PaymentInfo and returns a u built from its system, apiKey and subscriptionId. It returns
 * null when the key is absent or when anything in parsing throws.
 */
package com.brivirel.android.transaction.manager.util;

import android.content.SharedPreferences;

import com.google.common.reflect.u;
import com.google.gson.Gson;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;

public final class UserInfoProvider {
    public final Lazy preferences = LazyKt.lazy(AuthInfo$preferences$2.INSTANCE);

    public final u getUserInfo() {
        if (((SharedPreferences) this.preferences.getValue()).getString("user_info", null) == null) {
            return null;
        }
        u userInfoFromJson = null;
        try {
            PaymentInfo paymentInfo = new Gson().fromJson(((SharedPreferences) this.preferences.getValue()).getString("user_info", null), PaymentInfo.class);
            String system = paymentInfo.getSystem();
            String apiKey = paymentInfo.getApiKey();
            List subscriptionId = paymentInfo.getSubscriptionId();
            // A null subscriptionId list becomes EmptyList, so u never receives null for that
            // argument.
            if (subscriptionId == null) {
                subscriptionId = EmptyList.INSTANCE;
            }
            userInfoFromJson = new u(system, apiKey, subscriptionId);
        } catch (Exception e) {
        }
        return userInfoFromJson;
    }
}
