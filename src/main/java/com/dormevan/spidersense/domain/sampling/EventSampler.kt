package com.dormevan.spidersense.domain.sampling

import com.dormevan.spidersense.domain.entities.CompleteDebugEvent

/**
 * Picks, by the server's sampling rules, which stored events are sent.
 */
interface EventSampler {
    fun filter(events: List<CompleteDebugEvent>): List<CompleteDebugEvent>
}
