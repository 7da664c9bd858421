/*
 * A billing callback that reacts only to billing initialization, by asking the purchase-history
 * tracker to update with false. Purchase completion and error callbacks are left empty, so those
 * events do nothing.
 */
package com.brivirel.scanner.init;

import com.brivirel.android.billing.abstraction.Purchase2;
import com.brivirel.billing.client.billing.BillingCallback;
import com.brivirel.scanner.logging.purchasehistory.PurchaseHistoryTracker;

public final class PurchaseHistoryBillingListener implements BillingCallback {
   public final PurchaseHistoryTracker purchaseHistoryLogger;

   public PurchaseHistoryBillingListener(PurchaseHistoryTracker purchaseHistoryLogger) {
      this.purchaseHistoryLogger = purchaseHistoryLogger;
   }

   @Override
   public final void onInitialized() {
      this.purchaseHistoryLogger.updatePurchaseHistory(false);
   }

   @Override
   public final void onPurchaseCompleted(Purchase2 purchase, boolean flag) {
   }

   @Override
   public final void onError(int errorCode) {
   }
}
