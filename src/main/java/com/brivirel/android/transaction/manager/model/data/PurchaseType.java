package com.brivirel.android.transaction.manager.model.data;

/**
 * Purchase type.
 *
 */
public enum PurchaseType {
    /**
     * In-app
     */
    INAPP,
    /**
     * Subscription
     */
    SUBSCRIPTION
}
