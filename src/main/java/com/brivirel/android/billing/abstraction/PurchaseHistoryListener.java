package com.brivirel.android.billing.abstraction;

import java.util.ArrayList;

/**
 * Callback that receives the result codes of one history query together with the loaded history
 * list.
 */
public interface PurchaseHistoryListener {

    /**
     * Returns purchase history result.
     *
     * @param billingResult  result with response codes
     * @param purchaseHistory purchase history request result
     */
    void onPurchaseHistoryLoaded(BillingResult billingResult,
                                 ArrayList purchaseHistory);
}
