/*
 * Response body holding a payment customer id, which may be null.
 */
package com.brivirel.platforms.auth.data.remote.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal class ProfileData(
    @SerializedName("payment_customer_id") val paymentCustomerId: String?
)
