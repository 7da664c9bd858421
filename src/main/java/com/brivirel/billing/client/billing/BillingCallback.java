/*
 * Callbacks for billing setup, a finished purchase with its verification flag, and errors by
 * response code.
 */
package com.brivirel.billing.client.billing;

import androidx.annotation.NonNull;

import com.brivirel.android.billing.abstraction.Purchase2;

public interface BillingCallback {

    void onInitialized();
    void onPurchaseCompleted(@NonNull Purchase2 purchase, boolean verifiedPurchase);
    void onError(int responseCode);

}
