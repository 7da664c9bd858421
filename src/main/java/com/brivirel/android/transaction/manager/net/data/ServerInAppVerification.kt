/*
 * Models one in-app purchase verification entry from the server response, filling the
 * ServerVerification fields; data and purposes are nullable, so absent JSON fields stay null.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

@Keep
internal data class ServerInAppVerification(
    override val productId: String,
    override val validationStatus: ServerValidationStatus,
    override val remove: Boolean,
    override val data: ServerInAppVerificationData?,
    override val billingType: ServerBillingType,
    override val purposes: List<ServerInAppPurpose>?,
    override val token: String,
    override val paymentProcessor: String
) : ServerVerification
