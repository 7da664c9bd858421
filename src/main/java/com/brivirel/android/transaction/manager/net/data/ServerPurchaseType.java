package com.brivirel.android.transaction.manager.net.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Purchase type enumeration.
 *
 */
@Keep
public enum ServerPurchaseType {
    /** In-app purchase. */
    @SerializedName("inapp")
    INAPP,

    /** Subscription. */
    @SerializedName("subscription")
    SUBSCRIPTION
}
