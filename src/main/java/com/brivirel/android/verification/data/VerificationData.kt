package com.brivirel.android.verification.data

/**
 * Purchase data common to in-app and subscription verifications.
 */
interface VerificationData {
    val buyTime: Long
    val orderId: String
    val sharingType: String?
}
