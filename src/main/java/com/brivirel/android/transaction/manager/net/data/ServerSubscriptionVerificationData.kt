package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

/**
 * Represents a verification result details for a subscription
 * provided by a Server.
 * It is a part of [ServerSubscriptionVerification].
 */
@Keep
internal data class ServerSubscriptionVerificationData(
    override val buyTime: Long,
    override val active: Boolean,
    val isTrial: Boolean,
    val subscriptionStatus: ServerSubscriptionStatus,
    val expirationTime: Long,
    override val orderId: String,
    val cancelReason: String?,
    val payload: String?,
    override val sharingType: String?
) : ServerVerificationData
