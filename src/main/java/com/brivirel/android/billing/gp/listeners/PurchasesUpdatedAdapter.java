package com.brivirel.android.billing.gp.listeners;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.s;
import com.brivirel.android.billing.abstraction.BillingResult;
import com.brivirel.android.billing.abstraction.PurchasesUpdateListener;
import com.bumptech.glide.d;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

/**
 * An adapter for Google InApp Billing {@link s} to
 * {@link PurchasesUpdateListener}
 */
public final class PurchasesUpdatedAdapter implements s {

    public final PurchasesUpdateListener listener;

    public PurchasesUpdatedAdapter(PurchasesUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void for_(k_2 gpResult, List list) {
        List purchaseList;
        BillingResult result = new BillingResult(gpResult.do_, gpResult.if_);

        // A null list becomes an empty list, so the listener never receives null. Otherwise each
        // purchase is converted in its original order.
        if (list != null) {
            Iterable iterable = (Iterable) list;
            ArrayList converted = new ArrayList<>(kotlin.math.a_2.O(iterable, 10));
            for (Purchase purchase : (Iterable<Purchase>) iterable) {
                converted.add(d.e(purchase));
            }
            purchaseList = kotlin.math.a_2.P(converted);
        } else {
            purchaseList = EmptyList.do_;
        }

        // The listener is called on every update, including failures, where the list may be empty.
        listener.onPurchasesUpdated(result, purchaseList);
    }
}
