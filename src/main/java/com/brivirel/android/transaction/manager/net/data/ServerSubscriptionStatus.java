package com.brivirel.android.transaction.manager.net.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Subscription status.
 *
 */
@Keep
public enum ServerSubscriptionStatus {
    /**  User has current active subscription. */
    @SerializedName("active")
    ACTIVE,
    /**
     * Subscription is on hold.
     */
    @SerializedName("onHold")
    ON_HOLD,
    /**
     * Subscription is paused.
     */
    @SerializedName("onPause")
    ON_PAUSE,
    /**
     * Subscription is in grace period.
     */
    @SerializedName("onGrace")
    ON_GRACE,
    /**
     * User cancelled the subscription.
     */
    @SerializedName("cancelled")
    CANCELLED
}
