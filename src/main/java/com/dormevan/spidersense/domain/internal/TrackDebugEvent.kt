/*
 * Actor message carrying one LogEvent and its flags, which handleItem forwards to processEvent.
 */
package com.dormevan.spidersense.domain.internal

import com.dormevan.spidersense.logger.LogEvent

internal data class TrackDebugEvent(
    val debugEvent: LogEvent,
    val isMetaEvent: Boolean,
    val isSpoonerEvent: Boolean,
    val isPremiumUserEvent: Boolean = false,
    val userExperiments: List<String>
) : InternalBase()
