package com.dormevan.spidersense.data.eventprocessor.internal

import com.dormevan.core.functional.Result2
import com.dormevan.core.functional.runSuspendCatching
import com.dormevan.core.functional.valueOrNull
import com.dormevan.core.logging.Logger
import com.dormevan.core.serialization.JsonObjectBuilder
import com.dormevan.spidersense.domain.entities.CompleteDebugEvent
import com.dormevan.spidersense.domain.entities.DebugEventData
import com.dormevan.spidersense.domain.entities.SpiderSenseError
import com.dormevan.spidersense.domain.internal.DeviceInfoListener
import com.dormevan.spidersense.domain.internal.DeviceInfoSource
import com.dormevan.spidersense.logger.DebugEvent

/**
 * Turns debug events into complete events, enriched with the registered providers' info,
 * and persists them locally.
 */
internal class SpiderSenseEventProcessorImpl(
    private val eventName: () -> String,
    private val eventValue: () -> Number,
    private val converter: DeviceInfoSource,
    private val eventHandler: (DebugEvent, DebugEventData) -> CompleteDebugEvent,
    private val storage: DeviceInfoListener,
    private val errorHandler: (SpiderSenseError) -> Unit,
    private val logger: Logger,
) {

    /**
     * A set, so registering the same provider instance twice keeps one entry. mutableSetOf keeps
     * insertion order, which fixes the merge order.
     */
    private val infoProviders =
        mutableSetOf<suspend () -> JsonObjectBuilder?>()

    suspend fun processEvent(
        debugEvent: DebugEvent,
        isInternal: Boolean,
        isForced: Boolean,
        isSensitive: Boolean,
        extras: List<Any>,
    ) {
        // If device info fails, the error goes to errorHandler and nothing is stored.
        converter.getDeviceInfo()
            .logResult()
            .onSuccess { rawEvent ->
                runSuspendCatching {
                    // Name, value and provider info are read again for each event. A throw from
                    // any of them, or from eventHandler, becomes a CRITICAL error and the event is
                    // not stored.
                    eventHandler(
                        debugEvent,
                        DebugEventData(
                            eventName(),
                            eventValue().toDouble(),
                            rawEvent,
                            retrieveInfoFromProviders(),
                            isInternal = isInternal,
                            isForced = isForced,
                            isSensitive = isSensitive,
                            extras = extras,
                        ),
                    )
                }.mapFailure { throwable ->

                    SpiderSenseError(
                        tag = "SpiderSenseEventProcessor",
                        type = SpiderSenseError.Type.OTHER,
                        severity = SpiderSenseError.Severity.CRITICAL,
                        message = "Unable to convert ${debugEvent.category} into a CompleteDebugEvent.",
                        error = throwable,
                    )
                }
                    .logResult()
                    .onSuccess { event ->
                        storage.storeEvent(event)
                            .logResult()
                            .onSuccess {
                                // Reached only once storage succeeded.
                                com.bumptech.glide.d.J(logger) { "Event persisted locally: ${debugEvent.category}." }
                            }
                    }
            }
    }

    /**
     * Providers that throw, or return null, are skipped, and a throw is reported as a WARNING. The
     * rest are merged left to right in registration order. With no providers, or none usable, this
     * gives an empty map.
     */
    private suspend fun retrieveInfoFromProviders() =
        infoProviders.mapNotNull { provider ->
            runSuspendCatching {
                provider.invoke()
            }.mapFailure {

                SpiderSenseError(
                    tag = "SpiderSenseEventProcessor",
                    type = SpiderSenseError.Type.OTHER,
                    severity = SpiderSenseError.Severity.WARNING,
                    message = "A registered info provider threw an exception.",
                    error = it,
                )
            }.logResult().valueOrNull()
        }.reduceOrNull { first, second ->
            first.merge(second)
        }?.fields ?: mapOf()

    /**
     * Reports a failure to errorHandler and passes the result on, so the chain can continue.
     */
    private fun Result2<*, SpiderSenseError>.logResult() =
        onFailure { errorHandler(it) }
}
