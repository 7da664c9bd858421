/*
 * Immutable holder for one purchase as exchanged with the server: the constructor stores all ten
 * values once and the getters only return them. The nested types carry their own JSON forms.
 * ServerPurchaseType uses its SerializedName values, and ServerBillingType uses whatever adapter
 * the Gson instance registers, such as ServerBillingTypeSerializer writing the store name.
 */
package com.brivirel.android.transaction.manager.net.data;

import androidx.annotation.Keep;

/**
 * Purchase data.
 *
 */
@Keep
public final class ServerPurchase {
    private final ServerPurchaseType type;
    private final String purchaseToken;
    private final String orderId;
    private final String productId;
    private final String bundleId;
    private final String developerPayload;
    private final String sdkVersion;
    /**
     * This is the only primitive field, so unlike the nine reference fields it can never be null.
     */
    private final boolean existOnMarket;
    private final ServerBillingType billingType;
    private final String subscriptionId;

    /**
     * Arguments are stored as given, without null or consistency checks. Nothing ties
     * subscriptionId to type, so an INAPP purchase may still carry one.
     */
    public ServerPurchase(final ServerPurchaseType type,
                          final String purchaseToken,
                          final String orderId,
                          final String productId,
                          final String bundleId,
                          final String developerPayload,
                          final String sdkVersion,
                          final boolean existOnMarket,
                          final ServerBillingType billingType,
                          final String subscriptionId) {
        this.type = type;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.productId = productId;
        this.bundleId = bundleId;
        this.developerPayload = developerPayload;
        this.sdkVersion = sdkVersion;
        this.existOnMarket = existOnMarket;
        this.billingType = billingType;
        this.subscriptionId = subscriptionId;
    }

    /* Getters */

    public final ServerPurchaseType getType() {
        return type;
    }

    public final boolean getExistOnMarket() {
        return existOnMarket;
    }

    public final String getDeveloperPayload() {
        return developerPayload;
    }

    public final String getBundleId() {
        return bundleId;
    }

    public final String getProductId() {
        return productId;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final String getPurchaseToken() {
        return purchaseToken;
    }

    public final String getSubscriptionId() {
        return subscriptionId;
    }

    public final ServerBillingType getBillingType() {
        return billingType;
    }

    public final String getSdkVersion() {
        return sdkVersion;
    }
}
