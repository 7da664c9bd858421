/*
 * Login response: login puts token into MosaicUser and keeps refreshToken until saveUser stores
 * both; isNewUser may be absent.
 */
package com.brivirel.platforms.auth.data.remote.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal class TokenResponse(
    @SerializedName("token") val token: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("isNewUser") val isNewUser: Boolean?
)
