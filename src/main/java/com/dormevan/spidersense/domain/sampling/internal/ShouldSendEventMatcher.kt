/*
 * Adapts one event and its sampling settings into a per-entry function: each EventEntry is passed,
 * with the stored event, forceSend, isEnabled and eventFilters, to c_2.h, and that call's result
 * is returned unchanged.
 */
package com.dormevan.spidersense.domain.sampling.internal

import com.dormevan.spidersense.domain.entities.CompleteDebugEvent
import com.dormevan.spidersense.domain.entities.EventEntry
import com.google.mlkit.vision.common.internal.c_2

internal class ShouldSendEventMatcher(
  private val event: CompleteDebugEvent,
  private val forceSend: Boolean,
  private val isEnabled: Boolean,
  private val eventFilters: List<SamplingMatch>,
) : Function1<EventEntry, Any?> {
    override fun invoke(value: EventEntry): Any? {
        return c_2.h(value, event, forceSend, isEnabled, eventFilters)
    }
}
