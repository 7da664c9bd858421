/*
 * Two flags for notifying about the privacy policy and the terms of service, each false when
 * absent.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LegalNotifications(
    @Json(name = "to_notify_privacy_policy") val toNotifyPrivacyPolicy: Boolean = false,
    @Json(name = "to_notify_terms_of_service") val toNotifyTermsOfService: Boolean = false
) {
}
