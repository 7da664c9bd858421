/*
 * Record pairing a date with an integer event code; id defaults to zero.
 */
package com.brivirel.android.sessiontracker.stats

import java.util.Date

data class SessionEvent(
    val id: Long = 0,
    val date: Date,
    val sessionEvent: Int
)
