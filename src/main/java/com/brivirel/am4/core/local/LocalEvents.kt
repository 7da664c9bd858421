@file:JvmName("LocalEvents")

package com.brivirel.am4.core.local

import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.EventType
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.core.remote.request.Event
import com.brivirel.am4.core.remote.request.Session
import com.brivirel.am4.core.remote.request.Version
import com.brivirel.am4.event.AmEventType
import com.brivirel.bigfoot.model.events.validation.toISOString
import com.brivirel.bigfoot.util.Parameters
import com.google.gson.Gson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The stored type of an AM4 event (same names; LAUNCH_OPTIONS is never stored). */
internal fun AmEventType.toEventType(): EventType = EventType.valueOf(name)

/** Events of the type within the current session. */
internal fun getEventsOfType(storage: LocalSessionManager, type: AmEventType): List<EventEntity> =
    storage.getCurrentSessionEventsOfType(type)

/** Events of the type within all sessions of the current app version. */
internal fun getSessionEventsOfType(storage: LocalSessionManager, type: AmEventType): List<EventEntity> =
    storage.getSessionEventsOfType(type)

private val gson = Gson()
private val eventDataType = DataDataRawType().type

/** The stored data of an event (the JSON text of its parameters) as a map; empty when there is none. */
internal fun parseEventData(data: String?): Map<String, String> =
    if (data.isNullOrEmpty()) emptyMap()
    else gson.fromJson<Map<String, String>>(data, eventDataType) ?: emptyMap()

/** The events whose data holds the value under the key. */
internal fun filterByParam(key: String, value: Any?, events: List<EventEntity>): List<EventEntity> =
    events.filter { parseEventData(it.data)[key] == value }

/** A configured date ("yyyy-MM-dd'T'HH:mm:ss"), or null when it does not parse. */
internal fun parseConfigDate(value: String): Date? = try {
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(value)
} catch (e: ParseException) {
    null
}

/** The date as the AM4 server reads it (ISO 8601, UTC). */
internal fun formatDate(date: Date?): String? = date?.toISOString()

/** Stored events as the request sends them. */
internal fun toRequestEvents(events: List<EventEntity>): List<Event> =
    events.map { Event(formatDate(it.date)!!, it.id, Parameters(it.data), it.type.type) }

/** A stored session with its events as the request sends it. */
internal fun toRequestSession(session: UserSessionEntity, events: List<Event>, endDate: Date?, versionDate: Date): Session =
    Session(
        events,
        session.id,
        session.numberInVersion,
        session.numberInApp,
        formatDate(session.startDate)!!,
        formatDate(endDate),
        Version(formatDate(versionDate)!!, session.versionNumber)
    )
