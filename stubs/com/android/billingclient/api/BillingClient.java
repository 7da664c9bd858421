// Stand-in for Play Billing's BillingClient (the called members only): lists products, owns no purchase, answers every purchase unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    /** The older name of the product types. */
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int FEATURE_NOT_SUPPORTED = -2;
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(Context context, PurchasesUpdatedListener listener) {
        if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /** Subscriptions are supported once connected; the stand-in supports no other feature. */
    public BillingResult isFeatureSupported(String feature) {
        if (!ready) return BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        return BillingResult.of(FeatureType.SUBSCRIPTIONS.equals(feature) ? BillingResponseCode.OK : BillingResponseCode.FEATURE_NOT_SUPPORTED, "");
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // The connection is marked ready and the listener is told before this method returns, on
        // the caller's thread, whereas the Play Billing library binds to the Play Store service
        // and reports setup later, asynchronously.
        ready = true;
        stateListener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
    }

    /** Every requested product is listed with a plain price; a subscription has one monthly, weekly or yearly base plan. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        if (!ready) {
            responseListener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), new ArrayList<>());
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            details.add(new ProductDetails(product.productId, product.productType));
        }
        responseListener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK, ""), details);
    }

    /** The stand-in owns no purchase. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        int code = ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        responseListener.onQueryPurchasesResponse(BillingResult.of(code, ""), new ArrayList<>());
    }

    /** The stand-in has no purchase history. */
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener responseListener) {
        int code = ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        responseListener.onPurchaseHistoryResponse(BillingResult.of(code, ""), new ArrayList<>());
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        responseListener.onConsumeResponse(BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "nothing is owned"), params.purchaseToken);
    }

    /** Nothing is owned, so there is nothing to acknowledge. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "nothing is owned"));
    }

    /** Every purchase is answered unpaid: the flow ends as cancelled, with no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = BillingResult.of(BillingResponseCode.USER_CANCELED, "the billing stand-in takes no payment");
        // The listener hears the cancellation inside this call, with a null purchase list; the
        // library instead opens the Play purchase screen, returns OK once it is shown and reports
        // the outcome later.
        if (listener != null) listener.onPurchasesUpdated(result, null);
        return result;
    }
}
