/*
 * Converts Play Billing purchase updates into the app's own billing types and passes them to one
 * PurchasesUpdateListener. Each callback builds an app-level result from the response code and
 * debug message, maps each purchase through BillingClientImpl.toPurchase2, and hands both on in a
 * single call.
 */
package com.brivirel.android.billing.gp.listeners;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.brivirel.android.billing.abstraction.BillingResult;
import com.brivirel.android.billing.abstraction.PurchasesUpdateListener;
import com.brivirel.android.billing.gp.BillingClientImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An adapter for Google InApp Billing {@link PurchasesUpdatedListener} to
 * {@link PurchasesUpdateListener}
 */
public final class PurchasesUpdatedAdapter implements PurchasesUpdatedListener {

    public final PurchasesUpdateListener listener;

    public PurchasesUpdatedAdapter(PurchasesUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onPurchasesUpdated(com.android.billingclient.api.BillingResult gpResult, List<Purchase> list) {
        List purchaseList;
        BillingResult result = new BillingResult(gpResult.getResponseCode(), gpResult.getDebugMessage());

        // A null purchase list becomes an empty list, so the listener receives a list in either
        // case and needs no null check of its own.
        if (list != null) {
            Iterable iterable = (Iterable) list;
            ArrayList converted = new ArrayList<>();
            for (Purchase purchase : (Iterable<Purchase>) iterable) {
                converted.add(BillingClientImpl.toPurchase2(purchase));
            }
            purchaseList = converted;
        } else {
            purchaseList = Collections.emptyList();
        }

        listener.onPurchasesUpdated(result, purchaseList);
    }
}
