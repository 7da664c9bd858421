package com.brivirel.android.billing.gp;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.brivirel.android.billing.abstraction.BillingClient.SkuType;
import com.brivirel.android.billing.abstraction.ProductDetails2;
import com.brivirel.android.billing.abstraction.ProrationMode;
import com.brivirel.android.billing.abstraction.Purchase;
import com.brivirel.android.billing.abstraction.Purchase2;
import com.brivirel.android.billing.abstraction.PurchaseHistoryListener;
import com.brivirel.android.billing.abstraction.PurchaseMarker;
import com.brivirel.android.billing.abstraction.PurchasesResult;
import com.brivirel.android.billing.abstraction.PurchasesUpdateListener;
import com.brivirel.android.billing.abstraction.SkuDetailsParams;
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryItem;
import com.brivirel.android.billing.gp.listeners.PurchaseResultMapper;
import com.brivirel.android.billing.gp.listeners.PurchasesUpdatedAdapter;
import com.brivirel.billing.client.billing.ListenerHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Adapts Google Play billing requests and listeners to the billing abstraction.
 */
public final class BillingClientImpl implements PurchaseMarker {

  public final BillingClient googleBillingClient;

  public BillingClientImpl(
      Context context,
      PurchasesUpdateListener purchasesUpdatedListener
  ) {
    PurchasesUpdatedAdapter purchasesUpdatedAdapter = new PurchasesUpdatedAdapter(purchasesUpdatedListener);
    // A null context is rejected before the Play client is created, so construction fails without
    // storing a client.
    if (context == null) {
      throw new IllegalArgumentException("Please provide a valid Context.");
    }
    googleBillingClient = BillingClient.newBuilder(context).setListener(purchasesUpdatedAdapter).enablePendingPurchases().build();
  }

  /**
   * Closes the connection and releases all held resources such as service connections.
   * Call this method once you are done with this BillingClient reference.
   */
  public final void endConnection() {
    googleBillingClient.endConnection();
  }

  /**
   * Queries purchases of the given type, blocking the calling thread until the result arrives.
   *
   * @param skuType - purchase type to query
   * @return purchases result
   */
  public final PurchasesResult queryPurchasesBlocking(SkuType skuType) throws InterruptedException {
    return (PurchasesResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> QueryPurchasesFromWorkerThreadKt.queryPurchasesFromWorkerThread(this, skuType, continuation));
  }

  /**
   * Queries purchases of the given type; PurchaseQueryCallback resumes the continuation with them.
   *
   * @param skuType - purchase type to query
   * @param continuation - continuation
   */
  public final void queryPurchasesSuspend(
      SkuType skuType,
      CancellableContinuation<? super PurchasesResult> continuation
  ) {
    String skuTypeGp = toProductType(skuType);

    QueryPurchasesParams queryParams = QueryPurchasesParams.newBuilder().setProductType(skuTypeGp).build();

    PurchaseQueryCallback callback = new PurchaseQueryCallback(
        continuation,
        this,
        skuType
    );
    googleBillingClient.queryPurchasesAsync(queryParams, callback);
  }

  /**
   * Consumes the purchase with the given token.
   *
   * @param token - purchase token
   * @param listener - consume listener
   */
  public final void consumePurchase(
      String token,
      ListenerHolder listener
  ) {
    ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build();
    googleBillingClient.consumeAsync(consumeParams, (billingResult, purchaseToken) ->
        timber.log.Timber.tag("BillingClient").d("consumed %s: %d", listener.listener.getSku(), billingResult.getResponseCode()));
  }

  /**
   * Queries the purchase history for the given purchase type; a failed query resumes with null
   * rather than an empty list.
   *
   * @param skuType - purchase type to query
   * @param listener - continuation resumed with the history items
   */
  public final void queryPurchaseHistory(
      SkuType skuType,
      CancellableContinuation<? super List<PurchaseHistoryItem>> listener
  ) {
    googleBillingClient.queryPurchaseHistoryAsync(
        QueryPurchaseHistoryParams.newBuilder().setProductType(toProductType(skuType)).build(),
        (billingResult, records) -> {
          List<PurchaseHistoryItem> items = null;
          if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && records != null) {
            items = new ArrayList<>();
            for (PurchaseHistoryRecord record : records) {
              for (String sku : record.getProducts()) {
                items.add(new PurchaseHistoryItem(sku, record.getPurchaseToken(), record.getPurchaseTime(), null));
              }
            }
          }
          listener.resumeWith(items);
        });
  }

  /**
   * Queries product details for the SKUs in the given parameters.
   *
   * @param params - query parameters for Skus
   * @param skuDetailsResponseListener - skuDetails listener
   */
  public final void querySkuDetails(
      SkuDetailsParams params,
      PurchaseHistoryListener skuDetailsResponseListener
  ) {
    List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
    for (String sku : params.getSkusList()) {
      productList.add(QueryProductDetailsParams.Product.newBuilder()
          .setProductId(sku).setProductType(toProductType(params.getSkuType())).build());
    }
    // An empty skusList is rejected.
    if (productList.isEmpty()) {
      throw new IllegalArgumentException("Product list cannot be empty.");
    }

    PurchaseResultMapper purchaseResultMapper = new PurchaseResultMapper(skuDetailsResponseListener);
    googleBillingClient.queryProductDetailsAsync(
        QueryProductDetailsParams.newBuilder().setProductList(productList).build(),
        (billingResult, list) -> purchaseResultMapper.onPurchasesUpdated(billingResult, new ArrayList<>(list)));
  }

  /**
   * Starts the Play purchase flow for the product; with an old purchase token the new
   * subscription replaces the old one in the given proration mode.
   */
  public final void launchBillingFlow(
      Activity activity,
      ProductDetails2 productDetails,
      String offerToken,
      String oldSkuId,
      String purchaseToken,
      ProrationMode prorationMode
  ) {
    BillingFlowParams.ProductDetailsParams.Builder productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
        .setProductDetails((ProductDetails) productDetails.getOriginalProduct());
    if (offerToken != null) {
      productParams.setOfferToken(offerToken);
    }
    BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder()
        .setProductDetailsParamsList(Collections.singletonList(productParams.build()));
    if (purchaseToken != null && prorationMode != null) {
      flowParams.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
          .setOldPurchaseToken(purchaseToken)
          .setSubscriptionReplacementMode(toReplacementMode(prorationMode)).build());
    }
    googleBillingClient.launchBillingFlow(activity, flowParams.build());
  }

  /** The Play product type of a SKU type. */
  public static String toProductType(SkuType skuType) {
    switch (BillingEnumMappings.$SwitchMap$com$brivirel$android$billing$abstraction$BillingClient$SkuType[skuType.ordinal()]) {
      case 1:
        return BillingClient.ProductType.INAPP;
      default:
        return BillingClient.ProductType.SUBS;
    }
  }

  private static int toReplacementMode(ProrationMode mode) {
    switch (BillingEnumMappings.$SwitchMap$com$brivirel$android$billing$abstraction$ProrationMode[mode.ordinal()]) {
      case 1:
        return BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION;
      case 2:
        return BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE;
      case 3:
        return BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITHOUT_PRORATION;
      case 4:
        return BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE;
      default:
        return BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.DEFERRED;
    }
  }

  /** The library's purchase of a Play purchase (its first product is the SKU). */
  public static Purchase2 toPurchase2(com.android.billingclient.api.Purchase purchase) {
    Purchase.PurchaseState state;
    switch (purchase.getPurchaseState()) {
      case com.android.billingclient.api.Purchase.PurchaseState.PURCHASED:
        state = Purchase.PurchaseState.PURCHASED;
        break;
      case com.android.billingclient.api.Purchase.PurchaseState.PENDING:
        state = Purchase.PurchaseState.PENDING;
        break;
      default:
        state = Purchase.PurchaseState.UNSPECIFIED_STATE;
    }
    List<String> products = purchase.getProducts();
    return new Purchase2(state, products.isEmpty() ? "" : products.get(0), purchase.getPurchaseToken(),
        purchase.isAcknowledged(), purchase.getPackageName(), purchase.getDeveloperPayload(),
        purchase.getOrderId() == null ? "" : purchase.getOrderId(), purchase.getPurchaseTime(),
        purchase.isAutoRenewing(), purchase.getOriginalJson());
  }
}
