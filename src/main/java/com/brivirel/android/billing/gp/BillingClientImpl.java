package com.brivirel.android.billing.gp;

import android.content.Context;
import android.support.v4.media.h_2;
import android.text.TextUtils;

import app.consent.viewmodel.ItemSelectedListener;
import app.prefs.split.TaskHolder;

import com.android.billingclient.api.a0;
import com.android.billingclient.api.d;
import com.android.billingclient.api.f0;
import com.android.billingclient.api.t;
import com.android.billingclient.api.z;
import com.brivirel.android.billing.abstraction.BillingClient$SkuType;
import com.brivirel.android.billing.abstraction.PurchaseHistoryListener;
import com.brivirel.android.billing.abstraction.PurchaseMarker;
import com.brivirel.android.billing.abstraction.PurchasesResult;
import com.brivirel.android.billing.abstraction.PurchasesUpdateListener;
import com.brivirel.android.billing.abstraction.SkuDetailsParams;
import com.brivirel.android.billing.gp.listeners.PurchaseResultMapper;
import com.brivirel.android.billing.gp.listeners.PurchasesUpdatedAdapter;
import com.brivirel.android.houston.utils.ContinuationCallback;
import com.brivirel.billing.client.billing.ListenerHolder;
import com.bumptech.glide.e_2;
import com.google.android.exoplayer2.upstream.p_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.crypto.tink.internal.u;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.k_2;

/**
 * Adapts Google Play billing requests and listeners to the billing abstraction.
 */
public final class BillingClientImpl implements PurchaseMarker {

  public final d googleBillingClient;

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
    googleBillingClient = new d(context, purchasesUpdatedAdapter);
  }

  /**
   * Closes the connection and releases all held resources such as service connections.
   * Call this method once you are done with this BillingClient reference.
   */
  public final void endConnection() {
    d client = this.googleBillingClient;
    client.case_.i(u.import_(12));
    try {
      client.new_.return_();
      if (client.goto_ != null) {
        z serviceConnection = client.goto_;
        Object lock;
        lock = serviceConnection.do_;
        // Both fields are reset under the lock the connection exposes, so code holding that lock
        // sees them change together.
        synchronized (lock) {
          serviceConnection.package__2 = null;
          serviceConnection.final_ = true;
        }
      }
      // The service is unbound only when both fields are set. The connection is then cleared, so a
      // repeated call does not unbind twice.
      if (client.goto_ != null && client.else_ != null) {
        zzb.zzi("BillingClient", "Unbinding from service.");
        client.try_.unbindService(client.goto_);
        client.goto_ = null;
      }
      client.else_ = null;
      ExecutorService executor = client.return_;
      if (executor != null) {
        // shutdownNow interrupts running tasks instead of waiting for them. The field is cleared
        // so a later call skips this step.
        executor.shutdownNow();
        client.return_ = null;
      }
    } catch (Exception e) {
      // The finally block still runs after this return, so do_ becomes 3 even when teardown
      // throws.
      zzb.zzk("BillingClient", "There was an exception while ending connection!", e);
      return;
    } finally {
      // Marks the client as closed.
      client.do_ = 3;
    }
  }

  /**
   * Queries purchases of the given type, blocking the calling thread until the result arrives.
   *
   * @param skuType - purchase type to query
   * @return purchases result
   */
  public final PurchasesResult queryPurchasesBlocking(BillingClient$SkuType skuType) {
    BillingClient$queryPurchasesFromWorkerThread$1 block =
        new BillingClient$queryPurchasesFromWorkerThread$1(this, skuType, null);
    return (PurchasesResult) p_2.m(EmptyCoroutineContext.INSTANCE, block);
  }

  /**
   * Queries purchases of the given type, suspending until the result arrives.
   *
   * @param skuType - purchase type to query
   * @param continuation - continuation
   * @return purchases result
   */
  public final Object queryPurchasesSuspend(
      BillingClient$SkuType skuType,
      kotlin.coroutines.c_2 continuation
  ) {
    k_2 cancellableContinuation = new k_2(1, e_2.g(continuation));
    cancellableContinuation.return_();

    String skuTypeGp = com.bumptech.glide.d.g(skuType);

    com.android.billingclient.api.b queryParams = new com.android.billingclient.api.b();
    queryParams.do_ = skuTypeGp;

    PurchaseQueryCallback callback = new PurchaseQueryCallback(
        cancellableContinuation,
        this,
        skuType
    );
    googleBillingClient.do_(queryParams, callback);

    // The value is returned unchanged. PurchaseQueryCallback supplies the purchases by resuming
    // the continuation.
    Object result = cancellableContinuation.public_();
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    return result;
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
    com.android.billingclient.api.b consumeParams = new com.android.billingclient.api.b();
    consumeParams.do_ = token;

    ItemSelectedListener consumeResponseListener = new ItemSelectedListener(listener, 9);

    d client = this.googleBillingClient;
    // The checks run in a fixed order, and each rejection reports to the listener exactly once
    // before returning.
    if (!client.if_()) {
      // Not connected to the billing service.
      com.google.mlkit.common.internal.model.a_2 billingLogger = client.case_;
      com.android.billingclient.api.k_2 result = a0.class_;
      billingLogger.h(u.while_(2, 3, result));
      consumeResponseListener.try_(result);
    } else if (TextUtils.isEmpty(consumeParams.do_)) {
      zzb.zzj("BillingClient", "Please provide a valid purchase token.");
      com.google.mlkit.common.internal.model.a_2 billingLogger = client.case_;
      com.android.billingclient.api.k_2 result = a0.this_;
      billingLogger.h(u.while_(26, 3, result));
      consumeResponseListener.try_(result);
    } else if (!client.class_) {
      com.google.mlkit.common.internal.model.a_2 billingLogger = client.case_;
      com.android.billingclient.api.k_2 result = a0.if_;
      billingLogger.h(u.while_(27, 3, result));
      consumeResponseListener.try_(result);
    } else if (client.goto_(
        new f0(client, consumeParams, consumeResponseListener, 1),
        30000L,
        new h_2(client, consumeResponseListener, 3, 0),
        client.new_()
    ) == null) {
      // The request could not be scheduled.
      com.android.billingclient.api.k_2 result = client.case_();
      client.case_.h(u.while_(25, 3, result));
      consumeResponseListener.try_(result);
    }
  }

  /**
   * Queries the purchase history for the given purchase type.
   *
   * @param skuType - purchase type to query
   * @param listener - purchase history listener
   */
  public final void queryPurchaseHistory(
      BillingClient$SkuType skuType,
      ContinuationCallback listener
  ) {
    String skuTypeGp = (String) (new TaskHolder().value = com.bumptech.glide.d.g(skuType));

    ItemSelectedListener purchaseHistoryResponseListener = new ItemSelectedListener(listener, 8);

    d client = this.googleBillingClient;
    // On rejection the history listener receives null rather than an empty list.
    if (!client.if_()) {
      // Not connected to the billing service.
      client.case_.h(u.while_(2, 11, a0.class_));
      purchaseHistoryResponseListener.case_(null);
    } else if (client.goto_(
        new f0(client, skuTypeGp, purchaseHistoryResponseListener, 4),
        30000L,
        new h_2(client, purchaseHistoryResponseListener, 2, 0),
        client.new_()
    ) == null) {
      // The request could not be scheduled.
      com.android.billingclient.api.k_2 result = client.case_();
      client.case_.h(u.while_(25, 11, result));
      purchaseHistoryResponseListener.case_(null);
    }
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
    com.google.firebase.platforminfo.c_2 queryProductDetailsParams = new com.google.firebase.platforminfo.c_2();

    Iterable skus = (Iterable) params.skusList;
    ArrayList productList = new ArrayList<>(kotlin.math.a_2.O(skus, 10));
    for (String sku : (Iterable<String>) skus) {
      com.google.mlkit.common.internal.model.a_2 productBuilder =
          new com.google.mlkit.common.internal.model.a_2((Object) null);
      productBuilder.final_ = sku;
      // This assigns the mapped type and tests it in one step. A "first_party" type is always
      // rejected because no serialized doc id is ever set here.
      if ("first_party".equals(productBuilder.package__2 = com.bumptech.glide.d.g(params.skuType))) {
        throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
      }
      // final_ was just set from the list, so this throws only for a null SKU entry.
      if ((String) productBuilder.final_ == null) {
        throw new IllegalArgumentException("Product id must be provided.");
      }
      if ((String) productBuilder.package__2 == null) {
        throw new IllegalArgumentException("Product type must be provided.");
      }
      productList.add(new t(productBuilder));
    }
    // An empty skusList is rejected only after the loop, so the type checks above never run for
    // it.
    if (productList.isEmpty()) {
      throw new IllegalArgumentException("Product list cannot be empty.");
    }

    // "play_pass_subs" entries are left out of the set and may be mixed with one other type. Two
    // distinct other types throw.
    HashSet productTypes = new HashSet<>();
    for (t product : (ArrayList<t>) productList) {
      if (!"play_pass_subs".equals(product.if_)) {
        productTypes.add(product.if_);
      }
    }
    if (productTypes.size() > 1) {
      throw new IllegalArgumentException("All products should be of the same product type.");
    }

    queryProductDetailsParams.do_ = zzu.zzj(productList);
    com.android.billingclient.api.u productDetailsParams =
        new com.android.billingclient.api.u(queryProductDetailsParams);

    PurchaseResultMapper purchaseResultMapper = new PurchaseResultMapper(skuDetailsResponseListener);

    d client = this.googleBillingClient;
    // Each rejection path passes a new empty list, never null, to the mapper.
    if (!client.if_()) {
      // Not connected to the billing service.
      com.google.mlkit.common.internal.model.a_2 billingLogger = client.case_;
      com.android.billingclient.api.k_2 result = a0.class_;
      billingLogger.h(u.while_(2, 7, result));
      purchaseResultMapper.do_(result, new ArrayList<>());
    } else if (!client.while_) {
      zzb.zzj("BillingClient", "Querying product details is not supported.");
      com.google.mlkit.common.internal.model.a_2 billingLogger = client.case_;
      com.android.billingclient.api.k_2 result = a0.import_;
      billingLogger.h(u.while_(20, 7, result));
      purchaseResultMapper.do_(result, new ArrayList<>());
    } else if (client.goto_(
        new f0(client, productDetailsParams, purchaseResultMapper, 0),
        30000L,
        new h_2(client, purchaseResultMapper, 1, 0),
        client.new_()
    ) == null) {
      // The request could not be scheduled.
      com.android.billingclient.api.k_2 result = client.case_();
      client.case_.h(u.while_(25, 7, result));
      purchaseResultMapper.do_(result, new ArrayList<>());
    }
  }
}
