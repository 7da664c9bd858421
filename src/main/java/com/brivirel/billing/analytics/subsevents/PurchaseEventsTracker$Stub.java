/*
 * Satisfies PurchaseEventsTracker with empty methods, so init and track can be called without
 * logging anything.
 */
package com.brivirel.billing.analytics.subsevents;

import unnamed.PurchaseInfo;
import unnamed.SubscriptionInfo;

/**
 * No-op implementation.
 */
public class PurchaseEventsTracker$Stub implements PurchaseEventsTracker {

    @Override
    public void init() {}

    @Override
    public void track(SubscriptionInfo subscription, PurchaseInfo purchase) {}
}
