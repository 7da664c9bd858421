/*
 * Subscription-specific purchase data: trial flag, expiration time, status, cancel reason and
 * payload, beside the shared VerificationData fields.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
data class SubscriptionVerificationData(
    override val buyTime: Long,
    override val orderId: String,
    val isTrial: Boolean,
    val expirationTime: Long,
    val status: SubscriptionStatus,
    val cancelReason: String?,
    val payload: String?,
    override val sharingType: String?
) : VerificationData
