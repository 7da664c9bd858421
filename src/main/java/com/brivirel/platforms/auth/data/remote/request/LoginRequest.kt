/*
 * JSON body with username and password fields; login sends a plain map with the same keys instead.
 */
package com.brivirel.platforms.auth.data.remote.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal class LoginRequest(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String
)
