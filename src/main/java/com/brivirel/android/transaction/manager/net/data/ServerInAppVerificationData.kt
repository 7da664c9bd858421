/*
 * In-app verification details; unlike the other fields, payload and sharingType may be null.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

@Keep
internal data class ServerInAppVerificationData(
    override val buyTime: Long,
    override val active: Boolean,
    val payload: String?,
    override val orderId: String,
    override val sharingType: String?
) : ServerVerificationData
