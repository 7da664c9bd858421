package com.brivirel.platforms.auth.data

import androidx.annotation.Keep

/**
 * The user part of the session token's payload: the account id and its payment id, if any.
 */
@Keep
internal class PaymentPayload(
    val id: String,
    val paymentId: String?
)
