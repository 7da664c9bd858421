/*
 * Moshi-serializable batch of debug events for one user, stamped with a numeric send time; events
 * serialize under the JSON key "payloads".
 */
package com.dormevan.spidersense.domain.network.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen generates this class's JSON adapter at compile time.
 */
@JsonClass(generateAdapter = true)
internal data class NetworkPacket(
    @Json(name = "user_id") val userId: String,
    @Json(name = "sent_at") val sentAt: Double,
    @Json(name = "payloads") val events: List<DebugEventForBackend>
)
