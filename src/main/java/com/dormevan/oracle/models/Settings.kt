/*
 * Holds server-supplied settings that Moshi decodes from JSON, with each property bound to a key
 * by its @Json name, many of them wrapped in double underscores. Every property has a default, so
 * a key missing from the payload yields a blank string, false, zero, an empty map or the listed
 * review number instead of leaving the value unset. Only tosUpdateMessage is nullable. The two
 * computed properties read straight through to isSpoonerDevice and experiments and add no logic of
 * their own.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The defaults work out to concrete numbers: minTimeAfterAcceptedReviewRequest is 60 * 60 * 24 *
 * 30 = 2,592,000, and minTimeBetweenReviewRequests is 600. The minimum build numbers default to 0,
 * so when those keys are absent, any positive build number is above both thresholds.
 */
@JsonClass(generateAdapter = true)
data class Settings(
    @Json(name = "__terms_of_service_url__")
    val tosUrl: String = "",
    @Json(name = "__privacy_notice_url__")
    val privacyUrl: String = "",
    @Json(name = "__terms_of_service_version__")
    val tosVersion: String = "",
    @Json(name = "__privacy_notice_version__")
    val privacyVersion: String = "",
    @Json(name = "__terms_of_service_effective_date__")
    val tosEffectiveDate: String = "",
    @Json(name = "__terms_of_service_update_message__")
    val tosUpdateMessage: String? = null,
    @Json(name = "__is_free__")
    val isFreeUser: Boolean = false,
    @Json(name = "__is_baseline__")
    val isBaselineUser: Boolean = false,
    @Json(name = "__experiments__")
    val experiments: Map<String, Int> = emptyMap(),
    @Json(name = "privacy_request_email")
    val privacyRequestEmail: String = "",
    @Json(name = "privacy_request_email_cc")
    val privacyRequestEmailCC: String = "",
    @Json(name = "review_soft_trigger_factor")
    val softReviewTriggersFactor: Int = 10,
    @Json(name = "review_hard_trigger_factor")
    val hardReviewTriggersFactor: Int = 1,
    @Json(name = "review_max_requests_per_version")
    val maxReviewRequestsPerVersion: Int = 5,
    @Json(name = "review_min_time_between_requests")
    val minTimeBetweenReviewRequests: Int = 600,
    @Json(name="review_first_soft_trigger_factor_divider")
    val firstSoftReviewTriggersFactorDivider: Int = 1,
    @Json(name="review_min_time_after_accepted_review_request")
    val minTimeAfterAcceptedReviewRequest: Int = 60 * 60 * 24 * 30,
    @Json(name = "__encryption_algorithm__")
    val encryptionAlgorithm: String = "",
    @Json(name = "__encryption_key_id__")
    val encryptionKeyId: String = "",
    @Json(name = "__encryption_public_key__")
    val encryptionPublicKey: String = "",
    @Json(name = "is_spooner_device")
    val isSpoonerDevice: Boolean = false,
    @Json(name = "min_required_build_number")
    val minRequiredBuildNumber: Int = 0,
    @Json(name = "min_suggested_build_number")
    val minSuggestedBuildNumber: Int = 0,
) {
    /** Whether the secret menu (and its developer items) is on for this device. */
    val showSecretMenu: Boolean get() = isSpoonerDevice

    /** The user's segment index of each experiment, by experiment name. */
    val experimentIndexes: Map<String, Int> get() = experiments
}
