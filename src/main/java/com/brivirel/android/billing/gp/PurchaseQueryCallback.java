package com.brivirel.android.billing.gp;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.r_2;
import com.brivirel.android.billing.abstraction.BillingClient$SkuType;
import com.brivirel.android.billing.abstraction.BillingResult;
import com.brivirel.android.billing.abstraction.PurchasesResult;
import com.bumptech.glide.d;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.j_2;
import kotlinx.coroutines.k_2;

/**
 * Resumes the continuation with the result of the purchase query.
 *
 * @see BillingClientImpl#queryPurchasesSuspend
 */
public final class PurchaseQueryCallback implements r_2 {
  public final j_2 continuation;
  public final BillingClientImpl billingClient;
  public final BillingClient$SkuType skuType;

  public PurchaseQueryCallback(
      k_2 continuation,
      BillingClientImpl billingClient,
      BillingClient$SkuType skuType
  ) {
    this.continuation = continuation;
    this.billingClient = billingClient;
    this.skuType = skuType;
  }

  @Override
  public final void do_(
      com.android.billingclient.api.k_2 billingResult,
      List list
  ) {
    // When the continuation is no longer active, the result is dropped and nothing is resumed.
    if (continuation.isActive()) {
      int responseCode = billingResult.do_;
      BillingResult billingResultGp = new BillingResult(
          responseCode,
          billingResult.if_
      );

      Iterable purchases = (Iterable) list;
      ArrayList listGp = new ArrayList<>(kotlin.math.a_2.O(purchases, 10));
      // The converted purchases keep the order in which the list supplies them.
      for (Purchase purchaseGp : (Iterable<Purchase>) purchases) {
        listGp.add(d.e(purchaseGp));
      }
      ArrayList purchaseModels = kotlin.math.a_2.P(listGp);

      // The same response code is stored both at the top level and inside the nested
      // BillingResult.
      PurchasesResult purchasesResult = new PurchasesResult(
          responseCode,
          billingResultGp,
          purchaseModels
      );

      timber.log.a_2 logger = timber.log.c_2.do_;
      logger.super_("BillingClient (Google)");
      logger.if_("queried purchase result for " + skuType + " is " + purchasesResult);

      // This resumes at most once per callback, and only if the continuation was active at the
      // check above.
      continuation.resumeWith(purchasesResult);
    }
  }

}
