/*
 * Verification result for a subscription purchase, which narrows data to
 * SubscriptionVerificationData and can carry the matched offer details.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

/**
 * Keep prevents code shrinking from removing or renaming this class; paymentProcessor defaults to
 * "google".
 */
@Keep
data class SubscriptionVerification(
    override val productId: String,
    override val validationStatus: Status,
    override val isActive: Boolean,
    override val billingType: VerificationStoreBase,
    override val purposes: List<VerificationProductBase>,
    override val paymentProcessor: String = "google",
    override val data: SubscriptionVerificationData? = null,
    override val product: ProductDetails? = null,
    val offerDetails: SubscriptionOfferDetails? = null
) : Verification
