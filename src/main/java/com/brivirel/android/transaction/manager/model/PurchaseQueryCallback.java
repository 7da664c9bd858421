/*
 * Adapts PurchaseHistoryListener to a coroutine: when onPurchaseHistoryLoaded fires, the stored
 * Continuation is resumed with the loaded purchase list, so the suspended caller receives that
 * list as its result.
 */
package com.brivirel.android.transaction.manager.model;

import com.brivirel.android.billing.abstraction.BillingResult;
import com.brivirel.android.billing.abstraction.PurchaseHistoryListener;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

public final class PurchaseQueryCallback implements PurchaseHistoryListener {
    public final Continuation continuation;

    public PurchaseQueryCallback(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override // com.brivirel.android.billing.abstraction.PurchaseHistoryListener
    public final void onPurchaseHistoryLoaded(BillingResult billingResult, ArrayList arrayList) {
        this.continuation.resumeWith(arrayList);
    }
}
