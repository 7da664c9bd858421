package com.dormevan.pico.domain.uploader.internal.network.entities

import com.dormevan.pico.domain.entities.network.PicoNetworkEvent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Object that contains all the events that need to be sent to the Pico logging endpoint.
 *
 * @property delta the delta value sent along with the events.
 * @property lastEventTimestamp the timestamp of the most recent event.
 * @property events the list of events to send to the Pico logging endpoint.
 */
@JsonClass(generateAdapter = true)
internal data class PicoNetworkPacket(
    val delta: Int,
    @Json(name = "last_event_timestamp") val lastEventTimestamp: Double,
    val events: List<PicoNetworkEvent>
)
