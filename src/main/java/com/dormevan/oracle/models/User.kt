/*
 * Describes a user record as Moshi reads and writes it in JSON, with each snake_case key mapped
 * onto a Kotlin property. Every User property has a default, so a JSON object that lacks any key
 * still gives a User with empty lists and maps and default nested objects. The nested types hold
 * subscription, consent and terms details, and the enums map lowercase JSON strings to constants.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi uses a dedicated adapter class for this type instead of
 * reflection, and keys absent from the JSON fall back to the defaults below.
 */
@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "unique_id") val id: String = "",
    @Json(name = "active_subscriptions_ids") val activeSubscriptionsIds: List<String> = listOf(),
    @Json(name = "privacy_notice") val privacyNotice: PrivacyNotice = PrivacyNotice(),
    @Json(name = "terms_of_service") val termsOfService: TermsOfService = TermsOfService(),
    @Json(name = "available_consumable_credits") val availableConsumableCredits: Map<String, Int> = mapOf(),
    @Json(name = "non_consumables_ids") val nonConsumablesIds: List<String> = listOf(),
    @Json(name = "active_bundle_subscriptions") val activeBundleSubscriptions: List<BundleSubscription> = listOf(),
    @Json(name = "active_subscriptions") val activeSubscriptions: List<ActiveSubscription> = listOf(),
) {
    /**
     * id and vendor have no defaults, so a JSON object without either key fails to parse, while
     * timestamp may be absent or null.
     */
    @JsonClass(generateAdapter = true)
    data class ActiveSubscription(
        @Json(name = "id") val id: String,
        @Json(name = "vendor") val vendor: String,
        @Json(name = "timestamp") val timestamp: Long? = null,
    )

    @JsonClass(generateAdapter = true)
    data class PrivacyNotice(
        @Json(name = "last_acknowledged_version") val lastAcknowledgedVersion: String? = null,
        @Json(name = "is_at_least_16") val isAtLeast16: IsAtLeast16 = IsAtLeast16.UNKNOWN,
        @Json(name = "required_consents") val requiredConsents: List<Consent> = listOf(),
    ) {
        @JsonClass(generateAdapter = false)
        enum class IsAtLeast16 {
            @Json(name = "yes") YES,
            @Json(name = "no") NO,
            /**
             * UNKNOWN is also what PrivacyNotice uses when the key is absent.
             */
            @Json(name = "unknown") UNKNOWN,
        }

        @JsonClass(generateAdapter = false)
        enum class Consent {
            @Json(name = "bsp_marketing") BSP_MARKETING,
            @Json(name = "third_party_marketing") THIRD_PARTY_MARKETING,
            @Json(name = "profiling") PROFILING,
        }
    }

    @JsonClass(generateAdapter = true)
    data class TermsOfService(
        @Json(name = "last_accepted_version") val lastAcceptedVersion: String? = null,
    )

    /**
     * planId is the only nullable field, so a JSON null is accepted there, but null for the other
     * keys throws instead of falling back to the default.
     */
    @JsonClass(generateAdapter = true)
    data class BundleSubscription(
        @Json(name = "features") val features: List<String> = listOf(),
        @Json(name = "expiry") val expiry: String = "",
        @Json(name = "product_id") val productId: String = "",
        @Json(name = "plan_id") val planId: String? = null,
    )
}
