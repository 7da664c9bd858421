/*
 * Verification payload from the server; each section is nullable, so an omitted subscriptions,
 * inapps, user or nextCheckTime field parses as null.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.brivirel.android.transaction.manager.net.data.user.ServerBillingUser

@Keep
internal data class ServerPurchaseVerificationResult(
    val subscriptions: List<ServerSubscriptionVerification>?,
    val inapps: List<ServerInAppVerification>?,
    val user: ServerBillingUser?,
    val nextCheckTime: Long?
)
