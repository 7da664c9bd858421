/*
 * Holds the claims of a session token as Gson fields; the JSON key api_key maps to apiKey.
 */
package com.brivirel.platforms.auth.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal class JwtPayload(
    val iat: Long,
    val exp: Long,
    val roles: List<String>,
    val username: String,
    @SerializedName("api_key")
    val apiKey: String,
    val user: PaymentPayload
)
