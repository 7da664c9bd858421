package com.brivirel.android.transaction.manager.core;

import io.reactivex.subjects.d;

public abstract class EventBus {
    /**
     * Static and shared across the process. PurchaseAnalyticsTracker subscribes to it during
     * construction.
     */
    public static final d verificationResults = new d();
}
