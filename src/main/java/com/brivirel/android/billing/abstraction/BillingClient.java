/*
 * Hides a billing backend behind one interface for connecting, querying product details and
 * purchases, launching purchase flows, and acknowledging or consuming purchases. The androidx
 * annotations mark threading: UiThread methods belong on the main thread and WorkerThread ones on
 * a background thread. BillingClientDefaults supplies the form of startConnection that omits the
 * activity.
 */
package com.brivirel.android.billing.abstraction;

import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.appcompat.app.AppCompatActivity;

import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy;

import com.brivirel.android.billing.abstraction.data.BillingStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Abstracts the communication with the billing library.
 */
public interface BillingClient {

    /**
     * Selects which kind of product the detail and purchase queries work on.
     */
    enum SkuType {
        INAPP,
        SUBS
    }

    BillingStore getBillingType();

    @UiThread
    void setListener(PurchasesUpdateListener listener);

    void querySkuDetails(SkuType skuType, PurchaseHistoryListener listener);

    @UiThread
    void startConnection(BillingClientListener resultListener, AppCompatActivity activity);

    @UiThread
    boolean isConnected();

    @UiThread
    void disconnect();

    @WorkerThread
    PurchasesResult queryPurchases(SkuType skuType);

    /**
     * Has a Kotlin suspend-style signature, which is why the return type is Object: the result is
     * either returned directly or delivered later through the continuation.
     */
    @WorkerThread
    Object queryPurchasesAsync(
            SkuType skuType,
            Continuation<? super PurchasesResult> continuation
    );

    @UiThread
    void startTransactionService(ReadyStrategy transactionStarter, Function1<Integer, Unit> onTimeout);

    @UiThread
    boolean launchPurchaseFlow(AppCompatActivity activity, PurchaseFlowParams params);

    void acknowledgePurchase(AcknowledgeRequest params, AcknowledgeCallback listener);

    void consume(String token, ConsumeCallback listener);

    /**
     * Static defaults for BillingClient methods.
     */
    final class BillingClientDefaults {
        /**
         * A non-null obj makes the call throw before startConnection is reached. With i = 2 the
         * activity is replaced by null; with i = 0 the given activity is passed through.
         */
        public static void startConnection(BillingClient instance, BillingClientListener resultListener, AppCompatActivity activity, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startConnection");
            }
            // bit 2 of the mask means the activity argument was omitted
            if ((i & 2) != 0) {
                activity = null;
            }
            instance.startConnection(resultListener, activity);
        }
    }

}
