/*
 * Satisfies SubscriptionStateTracker with empty methods, so init and updateState can be called
 * without tracking any state.
 */
package com.brivirel.billing.analytics.subsstate;

import android.content.Context;

import unnamed.SubscriptionInfo;

/**
 * No-op implementation.
 */
public class SubscriptionStateTracker$Stub implements SubscriptionStateTracker {
    @Override
    public void init(Context context) {}

    @Override
    public void updateState(SubscriptionInfo subscription) {}
}
