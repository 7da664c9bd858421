/*
 * Common shape of a verification result across purchase kinds, with optional purchase data and
 * product details.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
interface Verification {
    val productId: String
    val validationStatus: Status
    val isActive: Boolean
    val billingType: VerificationStoreBase
    val purposes: List<VerificationProductBase>
    val paymentProcessor: String
    val data: VerificationData?
    val product: ProductDetails?
}
