/*
 * JSON body for the forgot/password call, carrying only the user's email.
 */
package com.brivirel.platforms.auth.data.remote.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal class ForgotPasswordRequest(
    @SerializedName("email") val email: String
)
