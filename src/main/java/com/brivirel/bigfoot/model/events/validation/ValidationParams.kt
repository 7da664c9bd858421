package com.brivirel.bigfoot.model.events.validation

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray

/** Puts the value under the key only when there is one. */
internal fun MutableMap<String, String>.ifNonNull(key: String, value: String?) {
    if (value != null) put(key, value)
}

/** The status as the event writes it, for example "cannot_verify". */
internal fun Validation.Status.keyName(): String = name.lowercase(Locale.ENGLISH)

/** The date in ISO 8601, UTC, with milliseconds, for example "2024-05-01T12:00:00.000Z". */
internal fun Date.toISOString(): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(this)

/** The list as a JSON array text. */
internal fun List<String>.toJSON(): String = JSONArray(this).toString()
