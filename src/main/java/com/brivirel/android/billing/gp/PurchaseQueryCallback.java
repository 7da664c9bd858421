/*
 * Receives the Play purchase query answer for BillingClientImpl.queryPurchasesSuspend. It converts
 * each Play purchase with toPurchase2 and wraps the response code, debug message and list in a
 * PurchasesResult. It then logs that result and resumes the waiting continuation with it.
 */
package com.brivirel.android.billing.gp;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.brivirel.android.billing.abstraction.BillingClient.SkuType;
import com.brivirel.android.billing.abstraction.BillingResult;
import com.brivirel.android.billing.abstraction.PurchasesResult;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Resumes the continuation with the result of the purchase query.
 *
 * @see BillingClientImpl#queryPurchasesSuspend
 */
public final class PurchaseQueryCallback implements PurchasesResponseListener {
  public final CancellableContinuation continuation;
  public final BillingClientImpl billingClient;
  public final SkuType skuType;

  public PurchaseQueryCallback(
      CancellableContinuation continuation,
      BillingClientImpl billingClient,
      SkuType skuType
  ) {
    this.continuation = continuation;
    this.billingClient = billingClient;
    this.skuType = skuType;
  }

  @Override
  public final void onQueryPurchasesResponse(
      com.android.billingclient.api.BillingResult billingResult,
      List<Purchase> list
  ) {
    // When the continuation is no longer active, for example after cancellation, the whole answer
    // is dropped, so a late reply never resumes it.
    if (continuation.isActive()) {
      int responseCode = billingResult.getResponseCode();
      // The same response code goes into this BillingResult and also becomes the first argument of
      // PurchasesResult.
      BillingResult billingResultGp = new BillingResult(
          responseCode,
          billingResult.getDebugMessage()
      );

      Iterable purchases = (Iterable) list;
      ArrayList listGp = new ArrayList<>();
      // The list is iterated without a null check, and each purchase takes its SKU from its first
      // product.
      for (Purchase purchaseGp : (Iterable<Purchase>) purchases) {
        listGp.add(BillingClientImpl.toPurchase2(purchaseGp));
      }
      ArrayList purchaseModels = listGp;

      PurchasesResult purchasesResult = new PurchasesResult(
          responseCode,
          billingResultGp,
          purchaseModels
      );

      timber.log.Timber.tag("BillingClient (Google)").d("queried purchase result for " + skuType + " is " + purchasesResult);

      // Resumes the suspended caller with the result; the callback itself returns nothing.
      continuation.resumeWith(purchasesResult);
    }
  }

}
