/*
 * JSON body for creating an account, holding email, password, the user's data collection consent
 * and a source string, each written by Gson under its snake_case key.
 */
package com.brivirel.platforms.auth.data.remote.request

import androidx.annotation.Keep

import com.brivirel.android.analytics.DataCollectionConsent
import com.google.gson.annotations.SerializedName

@Keep
internal class RegistrationRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("data_collection_consent") val dataCollectionConsent: DataCollectionConsent,
    @SerializedName("source") val source: String
)
