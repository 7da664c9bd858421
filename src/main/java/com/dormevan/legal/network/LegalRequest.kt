/*
 * Describes a JSON body that pairs a privacy policy version with a terms of service version. Each
 * is nested as its own object holding one string under the key version.
 */
package com.dormevan.legal.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LegalRequest(
        @Json(name = "privacy_policy") val privacyPolicy: PrivacyPolicy,
        @Json(name = "terms_of_service") val termsOfService: TermsOfService
) {
    @JsonClass(generateAdapter = true)
    data class PrivacyPolicy(
            @Json(name = "version") val version: String
    )

    @JsonClass(generateAdapter = true)
    data class TermsOfService(
            @Json(name = "version") val version: String
    )
}
