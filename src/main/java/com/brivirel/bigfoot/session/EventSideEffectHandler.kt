package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.model.events.TrackedEvent
import com.brivirel.bigfoot.util.ExecutionBus
import com.brivirel.bigfoot.util.SdkLogger

internal class EventSideEffectHandler(sessionStorage: SessionStorage) {

    private val bus = ExecutionBus()

    /**
     * CHANGE_CONTEXT reuses the session processor. Event types missing from this map get no side
     * effect.
     */
    private val handlers = mapOf<BigFootEventType, EventSideEffect>(
        BigFootEventType.SESSION to SessionProcessor(sessionStorage),
        BigFootEventType.CHANGE_PROPERTY to ChangePropertyProcessor(sessionStorage),
        BigFootEventType.CHANGE_CONTEXT to SessionProcessor(sessionStorage),
        BigFootEventType.EXPERIMENT to ExperimentProcessor(sessionStorage),
        BigFootEventType.PURCHASE to PurchaseProcessor(sessionStorage),
        BigFootEventType.BILLING_VALIDATION to BillingValidationProcessor(sessionStorage),
        BigFootEventType.ATTRIBUTION to AttributionProcessor(sessionStorage),
        BigFootEventType.GDPR_CONSENT to GdprConsentProcessor(sessionStorage),
        BigFootEventType.PERMISSION to PermissionProcessor(sessionStorage),
        BigFootEventType.MARKETING to MarketingProcessor(sessionStorage),
        BigFootEventType.AUTH to AuthProcessor(sessionStorage),
    )

    /**
     * Events are dispatched one by one in list order.
     */
    suspend fun process(list: List<TrackedEvent>) = bus.execute {
        list.forEach {
            dispatch(it)
        }
    }

    /**
     * Errors are logged and swallowed per event, so one failing handler does not stop the rest of
     * the batch.
     */
    fun dispatch(event: TrackedEvent) = try {
        handlers[event.type]?.handle(event)
        // Makes the try branch yield Unit instead of the handler's result.
        Unit
    } catch (e: Exception) {
        SdkLogger.error("Event side effect processing error", e)
    }
}
