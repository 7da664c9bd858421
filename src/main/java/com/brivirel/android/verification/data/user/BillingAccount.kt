package com.brivirel.android.verification.data.user

import androidx.annotation.Keep

import com.brivirel.android.verification.data.BillingStore

@Keep
data class BillingAccount(
    val id: String,
    val billingType: BillingStore,
    val sourceApp: String?
)
