/*
 * Represents one purchase as an immutable value: its state, sku, token, acknowledgement and
 * renewal flags, order details and optional raw JSON. Because it is a plain class rather than a
 * data class, equals, hashCode and toString are written by hand. All three cover the same eleven
 * properties, including subscriptionId, which is fixed at null.
 */
package com.brivirel.android.billing.abstraction

import com.brivirel.android.billing.abstraction.Purchase.PurchaseState

/**
 * Contains details of a single purchase.
 */
class Purchase2(
    val purchaseState: PurchaseState,
    val sku: String,
    val purchaseToken: String,
    val isAcknowledged: Boolean,
    val packageName: String,
    val developerPayload: String?,
    val orderId: String,
    val purchaseTime: Long,
    val isAutoRenewing: Boolean,
    val originalJson: String?
) {

    /** Always null. */
    val subscriptionId: String? = null

    /**
     * Folds all eleven properties in declaration order with the usual multiply-by-31 scheme. It
     * uses the same fields that equals compares, so equal purchases hash alike.
     */
    override fun hashCode(): Int {
        var result = purchaseState.hashCode()
        result = 31 * result + sku.hashCode()
        result = 31 * result + purchaseToken.hashCode()
        // Booleans add 1 for true and 0 for false. Int multiplication wraps silently on overflow,
        // which only mixes the bits.
        result = 31 * result + (if (isAcknowledged) 1 else 0)
        result = 31 * result + packageName.hashCode()
        // The Kotlin hashCode extension on a nullable receiver yields 0 for null, so a missing
        // payload still hashes without throwing.
        result = 31 * result + developerPayload.hashCode()
        result = 31 * result + orderId.hashCode()
        result = 31 * result + purchaseTime.hashCode()
        result = 31 * result + (if (isAutoRenewing) 1 else 0)
        // subscriptionId is always null, so this step adds 0 and only multiplies the running
        // value.
        result = 31 * result + subscriptionId.hashCode()
        result = 31 * result + originalJson.hashCode()
        return result
    }

    /**
     * Prints under the name Purchase and shows every property, including the purchase token and
     * the raw JSON.
     */
    override fun toString(): String {
        return "Purchase(" +
            "purchaseState=" + purchaseState +
            ", sku=" + sku +
            ", purchaseToken=" + purchaseToken +
            ", isAcknowledged=" + isAcknowledged +
            ", packageName=" + packageName +
            ", developerPayload=" + developerPayload +
            ", orderId=" + orderId +
            ", purchaseTime=" + purchaseTime +
            ", isAutoRenewing=" + isAutoRenewing +
            ", subscriptionId=" + subscriptionId +
            ", originalJson=" + originalJson +
            ")"
    }

    /**
     * Checks identity first, then type, then each property in turn, returning false at the first
     * mismatch. Nullable fields compare with ==, so two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Purchase2) return false
        if (purchaseState != other.purchaseState) return false
        if (sku != other.sku) return false
        if (purchaseToken != other.purchaseToken) return false
        if (isAcknowledged != other.isAcknowledged) return false
        if (packageName != other.packageName) return false
        if (developerPayload != other.developerPayload) return false
        if (orderId != other.orderId) return false
        if (purchaseTime != other.purchaseTime) return false
        if (isAutoRenewing != other.isAutoRenewing) return false
        if (subscriptionId != other.subscriptionId) return false
        if (originalJson != other.originalJson) return false

        return true
    }
}
