/*
 * Connects purchase analytics to verification results when constructed: it builds a
 * PurchaseEventTracker for the Analytics module, then subscribes to EventBus so each new
 * VerificationResult is handled on a background thread.
 */
package com.brivirel.android.transaction.manager.analytics.purchase;

//GAP import app.callbacks.ConsentEncoder;

import com.brivirel.android.module.Module;
import com.brivirel.android.sessiontracker.stats.SessionStatsBuilder;
import com.brivirel.android.transaction.manager.analytics.tracker.purchase.PurchaseEventTracker;
import com.brivirel.android.transaction.manager.core.EventBus;
import com.brivirel.android.transaction.manager.util.NonTrackedPurchaseStore;
import com.brivirel.android.verification.data.VerificationResult;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

public final class PurchaseAnalyticsTracker {

    public final NonTrackedPurchaseStore nonTrackedPurchaseStore;

    public final PurchaseEventTracker purchaseEventTracker;

    public PurchaseAnalyticsTracker(NonTrackedPurchaseStore nonTrackedPurchaseStore) {
        this.nonTrackedPurchaseStore = nonTrackedPurchaseStore;
        SessionStatsBuilder sessionStatsBuilder = new SessionStatsBuilder(4);
        // The tracker is registered under the Analytics module only.
        sessionStatsBuilder.modules = Collections.singletonList(Module.Analytics);
        sessionStatsBuilder.className = "com.brivirel.android.transaction.manager.analytics.tracker.purchase.PurchaseEventsTrackerImpl";
        //GAP sessionStatsBuilder.fallback = new ConsentEncoder(4);
        this.purchaseEventTracker = (PurchaseEventTracker) sessionStatsBuilder.build();
        // Because the bus is a BehaviorSubject, a result published before construction is
        // delivered at once; observeOn moves all deliveries onto the io scheduler.
        Observable<VerificationResult> observable = EventBus.verificationResults.observeOn(Schedulers.io());
        // PurchaseTracker1 is bound to this instance and to the onVerificationResultChanged name
        // and signature, and its invoke receives each emitted result.
        PurchaseTracker1 purchaseTracker$1 = new PurchaseTracker1(1, this, PurchaseAnalyticsTracker.class, "onVerificationResultChanged", "onVerificationResultChanged(Lcom/brivirel/android/verification/data/VerificationResult;)V", 0);
        observable.subscribe(purchaseTracker$1::invoke);
    }
}
