/*
 * Wraps one event and its sampling settings as a function from SendPolicy to Boolean, so each
 * policy can be tested against that event.
 */
package com.dormevan.spidersense.domain.sampling.internal

import com.dormevan.spidersense.domain.entities.CompleteDebugEvent
import com.dormevan.spidersense.domain.entities.SendPolicy
import com.google.firebase.crashlytics.internal.model.u1

/**
 * Decides whether [event] should be sent under a given [SendPolicy].
 */
internal class ShouldSendEventPredicate(
    private val event: CompleteDebugEvent,
    private val sampleAllEvents: Boolean,
    private val sampleDebugOnly: Boolean,
    private val samplingEventTypes: List<SamplingEventType.EventType>
) : (SendPolicy) -> Boolean {

    /**
     * Hands the policy first, then the event, both flags and the type list unchanged to
     * u1.import_, and returns its answer as is.
     */
    override operator fun invoke(sendPolicy: SendPolicy): Boolean =
        u1.import_(
            sendPolicy,
            event,
            sampleAllEvents,
            sampleDebugOnly,
            samplingEventTypes
        )
}
