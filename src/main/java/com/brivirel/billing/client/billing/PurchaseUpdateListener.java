/*
 * Handles purchase updates from the billing library. A result that responseCodeDefiner accepts
 * starts a VendorItemHolder over the reported purchases. A failed result is acted on only while
 * billing.pendingPurchase is set: the failure goes to the offer context when there is one, then
 * the pending purchase is cleared and the error is passed on. A failure with no pending purchase
 * is ignored.
 */
package com.brivirel.billing.client.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import com.brivirel.android.billing.abstraction.BillingResult;
import com.brivirel.android.billing.abstraction.PurchasesUpdateListener;

import java.util.List;
import java.util.Map;

public final class PurchaseUpdateListener implements PurchasesUpdateListener {

    public final BillingManager billing;

    public PurchaseUpdateListener(BillingManager billing) {
        this.billing = billing;
    }

    @Override
    public final void onPurchasesUpdated(@NonNull BillingResult result,
                                         @Nullable List purchases) {
        if (billing.responseCodeDefiner.isOk(result.getResponseCode())) {
            // The purchases list may be null and is passed on unchanged, with a starting value of
            // 0.
            new VendorItemHolder(billing, purchases, 0).start();
        } else if (billing.pendingPurchase != null) {
            final int responseCode = result.getResponseCode();
            // The response code is logged as text together with the pending purchase details.
            //GAP org.slf4j.helpers.c_2.K(billing.pendingPurchase.source,
                    //GAP (String) billing.pendingPurchase.group,
                    //GAP (String) billing.pendingPurchase.productId,
                    //GAP (String) billing.pendingPurchase.productType,
                    //GAP String.valueOf(responseCode),
                    //GAP (Map) billing.pendingPurchase.extras);

            com.brivirel.billing.client.OfferContext purchaseCallbacks = billing.getPurchaseCallbacks();
            // With no offer context, no failure report is sent, but the pending purchase is still
            // cleared and the error still reported.
            if (purchaseCallbacks != null) {
                purchaseCallbacks.offerContextHolder.purchaseFailed(
                        billing.pendingPurchase.getSkuId(),
                        com.bumptech.glide.d.throw_(billing.pendingPurchase),
                        com.bumptech.glide.d.super_(billing.pendingPurchase),
                        responseCode,
                        result.getDebugMessage(),
                        billing.pendingPurchase.getScreenId(),
                        "com.brivirel.billing.client:2.68.4",
                        purchaseCallbacks.getParams());
            }

            // Cleared only after purchaseFailed has read it, so a later failure is not tied to
            // this purchase.
            billing.pendingPurchase = null;
            billing.notifyError(responseCode);
        }
    }
}
