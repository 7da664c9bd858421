/*
 * Immutable record that pairs a trigger's tag and group with a single long value.
 */
package com.brivirel.android.sessiontracker.trigger

data class SessionTrigger(
    val tag: String,
    val group: String,
    val value: Long
)
