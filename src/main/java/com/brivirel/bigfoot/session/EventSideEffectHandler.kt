/*
 * Routes each tracked event to a side-effect handler chosen by its type, and all of these handlers
 * share one local session store. process runs a batch inside the execution bus and dispatches the
 * events in list order. dispatch logs any Exception instead of rethrowing it, so one failing event
 * does not stop the rest of the batch.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.local.LocalSessionStore
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.util.ExecutionBus
import timber.log.Timber

internal class EventSideEffectHandler(sessionStorage: LocalSessionStore) {

    private val bus = ExecutionBus()

    /**
     * Event types that have no entry here are skipped by dispatch, because the lookup yields null
     * and onEvent is never called.
     */
    private val handlers = mapOf<BigFootEventType, EventHandler>(
        BigFootEventType.SESSION to LocalStoreHandler(sessionStorage, 0),
        BigFootEventType.CHANGE_PROPERTY to LocalStoreHandler(sessionStorage, 1),
        BigFootEventType.CHANGE_CONTEXT to LocalStoreHandler(sessionStorage, 0),
        BigFootEventType.EXPERIMENT to ExperimentSessionHandler(sessionStorage),
        BigFootEventType.PURCHASE to TransactionSessionHandler(sessionStorage),
        BigFootEventType.BILLING to SubscriptionSessionHandler(sessionStorage),
        BigFootEventType.ATTRIBUTION to SessionAttributionWriter(sessionStorage),
        BigFootEventType.GDPR_CONSENT to GdprConsentHandler(sessionStorage),
        BigFootEventType.PERMISSION to PermissionHandler(sessionStorage),
        BigFootEventType.MARKETING to LaunchOptionsSessionHandler(sessionStorage),
        BigFootEventType.AUTH to AuthPropertyHandler(sessionStorage),
    )

    suspend fun process(list: List<BigFootEvent>) = bus.execute {
        list.forEach {
            dispatch(it)
        }
    }

    fun dispatch(event: BigFootEvent) = try {
        handlers[event.type]?.onEvent(event)
        // Makes the try branch yield Unit to match the catch branch.
        Unit
    } catch (e: Exception) {
        Timber.tag("BigFoot").e(e, "Event side effect processing error")
    }
}
