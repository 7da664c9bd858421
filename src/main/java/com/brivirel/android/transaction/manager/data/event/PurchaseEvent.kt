package com.brivirel.android.transaction.manager.data.event

/**
 * productName may be null; all other fields are required. ldTrackId is added once the attribution
 * track id is known.
 */
data class PurchaseEvent(
    val productId: String,
    val screenId: String,
    val source: String,
    val productName: String?,
    val isSubscription: Boolean,
    val ldTrackId: String? = null,
)
