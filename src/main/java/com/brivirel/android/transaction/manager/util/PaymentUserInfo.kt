package com.brivirel.android.transaction.manager.util

/**
 * The user's payment account, as the stored user info gives it.
 */
internal data class PaymentUserInfo(
    val system: String,
    val userApiKey: String,
    val subscriptionId: List<String>
)
