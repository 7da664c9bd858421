package com.brivirel.android.verification.data

import androidx.annotation.Keep
import com.brivirel.android.verification.data.user.BillingUser

/**
 * Describes subscription and/or in app purchase verification data.
 */
@Keep
data class PurchasesVerification(
    /**
     * Subscription verification data.
     */
    val subscriptions: List<SubscriptionVerification>,
    /**
     * In app verification data.
     */
    val inapps: List<InAppVerification>,
    /**
     * Billing user data
     */
    val user: BillingUser
)
