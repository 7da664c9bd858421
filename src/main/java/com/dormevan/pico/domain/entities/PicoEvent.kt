/*
 * Models an event as a type string and a ValueMap of properties with a random UUID id; the
 * companion builds plain events and the "Session" event from session data.
 */
package com.dormevan.pico.domain.entities

import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import com.dormevan.core.serialization.ValueMap
import java.util.UUID

@Keep
data class PicoEvent @VisibleForTesting constructor(
    internal val id: String = UUID.randomUUID().toString(),

    val type: String,

    val data: ValueMap
) {
    companion object {
        const val SESSION_TYPE = "Session"

        /** An event of the given type with the given properties and a fresh id. */
        fun create(type: String, data: ValueMap): PicoEvent = PicoEvent(type = type, data = data)

        /** The "Session" event of [data]. */
        internal fun toPicoEvent(data: com.dormevan.pico.domain.entities.session.SessionEventData): PicoEvent =
            PicoEvent(type = SESSION_TYPE, data = ValueMap().apply {
                putString("subtype", data.subtype)
                putString("session_start_id", data.sessionStartId)
                putBoolean("crashed", data.crashed)
                // Duration is written only when present, so a session event can lack that key.
                data.duration?.let { putNumber(it, "duration") }
            })
    }
}
