package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

/**
 * Represents a verification result provided by a Server
 * for a subscription [ServerPurchase].
 */
@Keep
internal data class ServerSubscriptionVerification(
    override val productId: String,
    override val validationStatus: ServerValidationStatus,
    override val remove: Boolean,
    override val data: ServerSubscriptionVerificationData?,
    override val billingType: ServerBillingType,
    override val purposes: List<ServerInAppPurpose>?,
    override val token: String,
    override val paymentProcessor: String,
    val offerDetails: ServerSubscriptionOfferDetails
) : ServerVerification
