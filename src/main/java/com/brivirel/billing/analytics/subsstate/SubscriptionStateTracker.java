package com.brivirel.billing.analytics.subsstate;

import android.content.Context;

import unnamed.SubscriptionInfo;

/**
 * Subscription state tracker.
 */
public interface SubscriptionStateTracker {

    /**
     * This must equal the fully qualified name of SubscriptionStateTrackerImpl, so keep it in step
     * when that class is renamed or moved.
     */
    String IMPLEMENTATION_CLASS = "com.brivirel.billing.analytics.subsstate.SubscriptionStateTrackerImpl";

    /**
     * Initializes tracker
     *
     * @param context application context
     */
    void init(Context context);

    /**
     * Updates state
     *
     * @param subscription subscription model
     */
    void updateState(SubscriptionInfo subscription);
}
