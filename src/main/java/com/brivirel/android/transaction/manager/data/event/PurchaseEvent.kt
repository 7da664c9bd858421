package com.brivirel.android.transaction.manager.data.event

/**
 * productName may be null; all other fields are required.
 */
data class PurchaseEvent(
    val isSubscription: Boolean,
    val productId: String,
    val screenId: String,
    val source: String,
    val productName: String?,
)
