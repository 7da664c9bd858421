package com.brivirel.billing.analytics.subsevents;

import unnamed.PurchaseInfo;
import unnamed.SubscriptionInfo;

public interface PurchaseEventsTracker {

    /**
     * This must equal the fully qualified name of PurchaseEventsTrackerImpl, so keep it in step
     * when that class is renamed or moved.
     */
    String IMPLEMENTATION_CLASS = "com.brivirel.billing.analytics.subsevents.PurchaseEventsTrackerImpl";

    /**
     * Initializes tracker
     */
    void init();

    /**
     * Handles new purchase event
     *
     * @param subscription subscription model
     * @param purchase     purchase model
     */
    void track(SubscriptionInfo subscription, PurchaseInfo purchase);
}
