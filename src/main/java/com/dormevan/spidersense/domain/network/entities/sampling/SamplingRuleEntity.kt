package com.dormevan.spidersense.domain.network.entities.sampling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Base class of the sampling rules.
 */
sealed class SamplingRuleEntity {

    /**
     * Note that this is not a [SamplingRuleEntity] but just the data object that wraps around the
     * dynamic value.
     */
    @JsonClass(generateAdapter = true)
    data class NamedEntry(
        val name: String,
        val value: Boolean
    )

    /**
     * Standard, Spooners and PremiumUsers share the same single Boolean field, so each one's JSON
     * body alone does not show which subtype it is.
     */
    @JsonClass(generateAdapter = true)
    data class Standard(
        val value: Boolean
    ) : SamplingRuleEntity()

    @JsonClass(generateAdapter = true)
    data class Spooners(
        val value: Boolean
    ) : SamplingRuleEntity()

    @JsonClass(generateAdapter = true)
    data class PremiumUsers(
        val value: Boolean
    ) : SamplingRuleEntity()

    /**
     * Severity, Categories and Experiments each hold NamedEntry pairs, giving every name its own
     * Boolean.
     */
    @JsonClass(generateAdapter = true)
    data class Severity(
        val value: List<NamedEntry>
    ) : SamplingRuleEntity()

    @JsonClass(generateAdapter = true)
    data class Categories(
        val value: List<NamedEntry>
    ) : SamplingRuleEntity()

    @JsonClass(generateAdapter = true)
    data class Experiments(
        val value: List<NamedEntry>
    ) : SamplingRuleEntity()

    /**
     * An [AndRule] combines a list of [SamplingRuleEntity]s.
     */
    @JsonClass(generateAdapter = true)
    data class AndRule(
        @Json(name = "value")
        val value: List<SamplingRuleEntity>
    ) : SamplingRuleEntity()
}
