package com.brivirel.android.billing.abstraction;

import java.util.List;

/**
 * Implementations must allow purchases to be absent, as the method docs note.
 */
public interface PurchasesUpdateListener {

    /**
     * Notify purchases update result.
     *
     * @param billingResult result with response codes
     * @param purchases     list of updated purchases if present
     */
    void onPurchasesUpdated(BillingResult billingResult, List purchases);
}
