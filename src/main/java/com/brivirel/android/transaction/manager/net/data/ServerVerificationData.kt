package com.brivirel.android.transaction.manager.net.data

/**
 * The purchase details the server sends with a verification.
 */
internal interface ServerVerificationData {
    val buyTime: Long
    val active: Boolean
    val orderId: String
    val sharingType: String?
}
