package com.dormevan.pico.data.repository.internal.entity.picoEvent

import com.dormevan.core.serialization.ValueMap
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo
import com.dormevan.pico.domain.internal.PicoBaseInfo
import com.dormevan.pico.domain.internal.PicoInternalEvent

/**
 * The JSON form of a [PicoInternalEvent] kept in the `eventData` column.
 */
data class PicoInternalEventData(
    val id: String,
    val type: String,
    val data: Map<String, Any?>,
    val timestamp: Double,
    val sessionId: String?,
    val sessionContainsEvent: Boolean,
    val sessionDurationInSeconds: Double?,
    val picoAdditionalInfo: PicoAdditionalInfo,
    val userAdditionalInfo: Map<String, Any?>,
) {
    /**
     * The stored data map is copied entry by entry into a new ValueMap, null values included.
     */
    fun toDomain(): PicoInternalEvent = PicoInternalEvent(
        event = PicoEvent(id, type, ValueMap().apply { data.forEach { (key, value) -> put(key, value) } }),
        picoBaseInfo = PicoBaseInfo(timestamp, PicoBaseInfo.Session(sessionId, sessionContainsEvent, sessionDurationInSeconds)),
        picoAdditionalInfo = picoAdditionalInfo,
        userAdditionalInfo = userAdditionalInfo,
    )

    companion object {
        // User info keys become strings through toString. If two keys give the same string,
        // associate keeps the later entry.
        fun fromDomain(event: PicoInternalEvent) = PicoInternalEventData(
            id = event.event.id,
            type = event.event.type,
            data = event.event.data.values,
            timestamp = event.picoBaseInfo.timestamp,
            sessionId = event.picoBaseInfo.session.id,
            sessionContainsEvent = event.picoBaseInfo.session.containsEvent,
            sessionDurationInSeconds = event.picoBaseInfo.session.durationInSeconds,
            picoAdditionalInfo = event.picoAdditionalInfo,
            userAdditionalInfo = event.userAdditionalInfo.entries.associate { it.key.toString() to it.value },
        )
    }
}
