/*
 * Contract for recording a PurchaseEvent together with the VerificationResult it belongs to.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.purchase;

import com.brivirel.android.transaction.manager.data.event.PurchaseEvent;
import com.brivirel.android.verification.data.VerificationResult;

public interface PurchaseEventTracker {
    void track(VerificationResult verificationResult, PurchaseEvent purchaseEvent);
}
