/*
 * Holds one account's id, its VerificationStore billing type and an optional source app.
 */
package com.brivirel.android.verification.data.user

import androidx.annotation.Keep

import com.brivirel.android.verification.data.VerificationStore

@Keep
data class BillingAccount(
    val id: String,
    val billingType: VerificationStore,
    val sourceApp: String?
)
