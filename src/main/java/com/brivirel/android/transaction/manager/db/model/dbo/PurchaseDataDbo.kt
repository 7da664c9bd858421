package com.brivirel.android.transaction.manager.db.model.dbo

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brivirel.android.billing.abstraction.data.StoreIdentifier
import com.brivirel.android.transaction.manager.model.data.PurchaseProductBase as Purpose
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.verification.data.Status

/**
 * Information about particular Purchase Transaction to save to database.
 *
 * @property id Used to identify the transaction. Primary key for this record.
 * @property productId Detailed information about Product ID under which specific Purchase will be tracked.
 * @property purchaseToken A token that uniquely identifies a purchase for a given product and user pair.
 * @property orderId A unique order identifier for the transaction.
 * @property developerPayload Developer payload or null.
 * @property existOnGoogle true if the transaction exists on Google Play, false otherwise.
 * @property validationStatus Server validation status for the current transaction.
 */
@Entity
internal data class PurchaseDataDbo(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val productId: String,
    val type: PurchaseType,
    val purchaseToken: String?,
    val orderId: String?,
    val bundleId: String?,
    val developerPayload: String?,
    val existOnGoogle: Boolean,
    val sdkVersion: String?,
    val validationStatus: Status,
    val isActive: Boolean,
    val billingType: StoreIdentifier,
    val purposes: List<Purpose>?,
    val subscriptionId: String? = null
) {

    /**
     * Builds a new record before it is inserted. id is 0 so that, with autoGenerate, Room assigns
     * the key on insert. validationStatus always starts as CANNOT_VERIFY, and only a later update
     * with the server result changes it. isActive defaults to true and subscriptionId to null.
     * Callers cannot set id or status through this constructor; they must use the primary one.
     */
    constructor(
        productId: String,
        type: PurchaseType,
        purchaseToken: String?,
        orderId: String?,
        bundleId: String?,
        developerPayload: String?,
        existOnGoogle: Boolean,
        sdkVersion: String?,
        isActive: Boolean = true,
        billingType: StoreIdentifier,
        purposes: List<Purpose>?,
        subscriptionId: String? = null
    ) : this(
        id = 0,
        productId = productId,
        type = type,
        purchaseToken = purchaseToken,
        orderId = orderId,
        bundleId = bundleId,
        developerPayload = developerPayload,
        existOnGoogle = existOnGoogle,
        sdkVersion = sdkVersion,
        validationStatus = Status.CANNOT_VERIFY,
        isActive = isActive,
        billingType = billingType,
        purposes = purposes,
        subscriptionId = subscriptionId
    )
}
