/*
 * Purchase details for an in-app verification, adding a nullable payload to VerificationData's
 * fields.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
data class InAppVerificationData(
    override val buyTime: Long,
    override val orderId: String,
    val payload: String?,
    override val sharingType: String?
) : VerificationData
