/*
 * Immutable value for one purchase reported by a billing backend, with eleven final fields
 * covering state, SKU, token, order id, time, flags, and the optional payload, subscription id and
 * raw JSON. Equality compares all eleven fields, and hashCode combines the same fields with the
 * multiply-by-31 scheme, so equal purchases hash alike.
 */
package com.brivirel.android.billing.abstraction;

import java.util.Objects;

public final class Purchase {

    public enum PurchaseState {
        UNSPECIFIED_STATE,
        PURCHASED,
        PENDING
    }

    /**
     * Purchase state, it can be PURCHASED, PENDING or UNSPECIFIED_STATE, see {@link PurchaseState} for details.
     */
    public final PurchaseState purchaseState;

    /**
     * SKU of the purchased product.
     */
    public final String sku;

    /**
     * Token of the purchase.
     */
    public final String purchaseToken;

    /**
     * Time the purchase was made.
     */
    public final long purchaseTime;

    /**
     * Order identifier of the purchase.
     */
    public final String orderId;

    /**
     * Developer payload attached to the purchase, may be null.
     */
    public final String developerPayload;

    /**
     * The application package from which the purchase originated.
     */
    public final String packageName;

    /**
     * Whether the purchase has been acknowledged.
     */
    public final boolean acknowledged;

    /**
     * Subscription identifier, may be null.
     */
    public final String subscriptionId;

    /**
     * Original JSON of the purchase, may be null.
     */
    public final String originalJson;

    /**
     * Whether the purchase is set to auto renew.
     */
    public final boolean autoRenewing;

    /**
     * Argument order is state, sku, token, acknowledged, packageName, payload, orderId, time,
     * autoRenewing, subscriptionId, json, which differs from the field declaration order. Several
     * adjacent parameters are Strings, so swapped arguments still compile.
     */
    public Purchase(PurchaseState purchaseState,
             String sku,
             String purchaseToken,
             boolean acknowledged,
             String packageName,
             String developerPayload,
             String orderId,
             long purchaseTime,
             boolean autoRenewing,
             String subscriptionId,
             String originalJson) {
        this.purchaseState = purchaseState;
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
        this.packageName = packageName;
        this.developerPayload = developerPayload;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
        this.autoRenewing = autoRenewing;
        this.subscriptionId = subscriptionId;
        this.originalJson = originalJson;
    }

    public final String getPurchaseToken() {
        return purchaseToken;
    }

    public final String getDeveloperPayload() {
        return developerPayload;
    }

    public final String getSku() {
        return sku;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getSubscriptionId() {
        return subscriptionId;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final PurchaseState getPurchaseState() {
        return purchaseState;
    }

    public final boolean isAcknowledged() {
        return acknowledged;
    }

    public final long getPurchaseTime() {
        return purchaseTime;
    }

    /**
     * Fields are compared in constructor order and the first mismatch returns false. Reference
     * fields go through Objects.equals, so two nulls count as equal; because the class is final,
     * the instanceof check admits only Purchase itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Purchase)) {
            return false;
        }

        Purchase purchase = (Purchase) other;
        if (purchaseState != purchase.purchaseState) {
            return false;
        }

        if (!Objects.equals(sku, purchase.sku)) {
            return false;
        }

        if (!Objects.equals(purchaseToken, purchase.purchaseToken)) {
            return false;
        }

        if (acknowledged != purchase.acknowledged) {
            return false;
        }

        if (!Objects.equals(packageName, purchase.packageName)) {
            return false;
        }

        if (!Objects.equals(developerPayload, purchase.developerPayload)) {
            return false;
        }

        if (!Objects.equals(orderId, purchase.orderId)) {
            return false;
        }

        if (purchaseTime != purchase.purchaseTime) {
            return false;
        }

        if (autoRenewing != purchase.autoRenewing) {
            return false;
        }

        if (!Objects.equals(subscriptionId, purchase.subscriptionId)) {
            return false;
        }

        if (!Objects.equals(originalJson, purchase.originalJson)) {
            return false;
        }

        return true;
    }

    /**
     * Only developerPayload, subscriptionId and originalJson are null-checked here. The other
     * reference fields are dereferenced directly, so hashing needs them non-null even though
     * equals accepts nulls.
     */
    @Override
    public int hashCode() {
        int result = purchaseState.hashCode();
        result = 31 * result + sku.hashCode();
        result = 31 * result + purchaseToken.hashCode();
        result = 31 * result + (acknowledged ? 1 : 0);
        result = 31 * result + packageName.hashCode();
        result = 31 * result + (developerPayload == null ? 0 : developerPayload.hashCode());
        result = 31 * result + orderId.hashCode();
        // Long.hashCode folds the high 32 bits onto the low ones with XOR; for example, a
        // purchaseTime of 1L << 32 contributes 1.
        result = 31 * result + Long.hashCode(purchaseTime);
        result = 31 * result + (autoRenewing ? 1 : 0);
        result = 31 * result + (subscriptionId == null ? 0 : subscriptionId.hashCode());
        result = 31 * result + (originalJson == null ? 0 : originalJson.hashCode());
        return result;
    }

    /**
     * Prints every field, including the token and raw JSON; the flags are labelled isAcknowledged
     * and isAutoRenewing, not by their field names.
     */
    @Override
    public String toString() {
        return "Purchase(purchaseState=" + purchaseState +
                ", sku=" + sku +
                ", purchaseToken=" + purchaseToken +
                ", isAcknowledged=" + acknowledged +
                ", packageName=" + packageName +
                ", developerPayload=" + developerPayload +
                ", orderId=" + orderId +
                ", purchaseTime=" + purchaseTime +
                ", isAutoRenewing=" + autoRenewing +
                ", subscriptionId=" + subscriptionId +
                ", originalJson=" + originalJson +
                ")";
    }
}
