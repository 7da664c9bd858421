/*
 * Starts a background update of purchase history. It keeps its state in private SharedPreferences
 * named "PurchaseHistoryTrackerPrefs", alongside the billing manager and event logger it is given.
 */
package com.brivirel.scanner.logging.purchasehistory;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivirel.billing.client.billing.BillingManager;
import com.brivirel.scanner.logging.EventLogger;
import com.google.android.exoplayer2.upstream.p_2;

import kotlinx.coroutines.m0;

public final class PurchaseHistoryTracker {

    public final EventLogger logger;
    public final BillingManager billingClient;
    public final SharedPreferences preferences;

    public PurchaseHistoryTracker(Context context, EventLogger eventLogger, BillingManager billingManager) {
        this.logger = eventLogger;
        this.billingClient = billingManager;
        // Mode 0 is MODE_PRIVATE.
        this.preferences = context.getSharedPreferences("PurchaseHistoryTrackerPrefs", 0);
    }

    public final void updatePurchaseHistory(boolean bl) {
        // This is true until "wasPurchaseHistoryTracked" has been stored as true. A missing key
        // counts as not tracked, so the first run passes true to the coroutine along with the
        // caller's flag.
        boolean bl3 = !this.preferences.getBoolean("wasPurchaseHistoryTracked", false);
        // Runs the history update in a background coroutine
        p_2.b(org.chromium.support_lib_boundary.util.a_2.if_(m0.for_), null, null,
                new PurchaseHistoryTracker$updatePurchaseHistory$1(this, bl3, bl, null), 3);
    }
}
