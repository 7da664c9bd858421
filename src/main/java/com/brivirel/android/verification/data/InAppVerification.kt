/*
 * Verification result for an in-app purchase. paymentProcessor defaults to "google", and the
 * purchase data and product details are optional, defaulting to null.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
data class InAppVerification(
    override val productId: String,
    override val validationStatus: Status,
    override val isActive: Boolean,
    override val billingType: VerificationStoreBase,
    override val purposes: List<VerificationProductBase>,
    override val paymentProcessor: String = "google",
    override val data: InAppVerificationData? = null,
    override val product: ProductDetails? = null,
) : Verification
