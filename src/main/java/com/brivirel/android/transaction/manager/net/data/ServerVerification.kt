package com.brivirel.android.transaction.manager.net.data

/**
 * What the server says about one purchase, a subscription or an in-app product.
 */
internal interface ServerVerification {
    val productId: String
    val validationStatus: ServerValidationStatus
    val remove: Boolean
    val data: ServerVerificationData?
    val billingType: ServerBillingType
    val purposes: List<ServerInAppPurpose>?
    val token: String
    val paymentProcessor: String
}
