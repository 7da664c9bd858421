/*
 * Holds the server's settings: a float batch interval under "send_next_batch_interval" and a list
 * of sampling rules under "rules".
 */
package com.dormevan.spidersense.domain.network.entities.sampling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SpiderSenseServerSettings(
    @Json(name = "send_next_batch_interval")
    val sendNextBatchInterval: Float,
    @Json(name = "rules")
    val rules: List<SamplingRuleEntity>
)
