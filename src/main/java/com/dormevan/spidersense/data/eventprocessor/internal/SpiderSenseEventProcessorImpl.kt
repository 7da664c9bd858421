/*
 * Builds a complete debug event from device info, the current event name and value, and extra info
 * from registered providers, then stores it. Control goes through a chain of result steps: device
 * info, then the event handler call wrapped in runCatchingSuspend, then storage. Each failure
 * along the way goes through logResult to errorHandler, and the later steps in that chain are
 * skipped.
 */
package com.dormevan.spidersense.data.eventprocessor.internal

import com.dormevan.core.functional.Result
import com.dormevan.core.functional.mapFailure
import com.dormevan.core.functional.onFailure
import com.dormevan.core.functional.onSuccess
import com.dormevan.core.functional.runCatchingSuspend
import com.dormevan.core.functional.valueOrNull
import com.dormevan.core.logging.Logger
import com.dormevan.core.logging.debug
import com.dormevan.spidersense.data.storageManager.internal.EventStorage
import com.dormevan.core.serialization.JsonObjectBuilder
import com.dormevan.spidersense.domain.entities.CompleteDebugEvent
import com.dormevan.spidersense.domain.entities.DebugEventData
import com.dormevan.spidersense.domain.entities.SpiderSenseError
import com.dormevan.spidersense.domain.internal.DeviceInfoProvider
import com.dormevan.spidersense.logger.DebugEvent

/**
 * Turns debug events into complete events, enriched with the registered providers' info,
 * and persists them locally.
 */
internal class SpiderSenseEventProcessorImpl(
    private val eventName: () -> String,
    private val eventValue: () -> Number,
    private val converter: DeviceInfoProvider,
    private val eventHandler: (DebugEvent, DebugEventData) -> CompleteDebugEvent,
    private val storage: EventStorage,
    private val errorHandler: (SpiderSenseError) -> Unit,
    private val logger: Logger,
) {

    /**
     * Providers are added from outside this class and read on every processed event; being a set,
     * adding the same function instance twice keeps a single entry.
     */
    internal val infoProviders =
        mutableSetOf<suspend () -> JsonObjectBuilder?>()

    /**
     * Nothing is returned or thrown to the caller; every outcome is reported through errorHandler
     * or the logger.
     */
    suspend fun processEvent(
        debugEvent: DebugEvent,
        isMetaEvent: Boolean,
        isSpoonerEvent: Boolean,
        isPremiumUserEvent: Boolean,
        userExperiments: List<String>,
    ) {
        // Providers, eventName and eventValue are only called after device info has succeeded.
        converter.getDeviceInfo()
            .logResult()
            .onSuccess { rawEvent ->
                runCatchingSuspend {
                    // The exception wrapper also covers the eventName, eventValue and provider
                    // calls, so a throw from any of these becomes a CRITICAL error.
                    eventHandler(
                        debugEvent,
                        DebugEventData(
                            eventName(),
                            eventValue().toDouble(),
                            rawEvent,
                            retrieveInfoFromProviders(),
                            isMetaEvent = isMetaEvent,
                            isSpoonerEvent = isSpoonerEvent,
                            isPremiumUserEvent = isPremiumUserEvent,
                            userExperiments = userExperiments,
                        ),
                    )
                }.mapFailure { throwable ->

                    SpiderSenseError(
                        failingComponent = "SpiderSenseEventProcessor",
                        type = SpiderSenseError.Type.OTHER,
                        severity = SpiderSenseError.Severity.CRITICAL,
                        description = "Unable to convert ${debugEvent.category} into a CompleteDebugEvent.",
                        throwable = throwable,
                    )
                }
                    .logResult()
                    .onSuccess { event ->
                        storage.storeEvent(event)
                            .logResult()
                            .onSuccess {
                                // This is reached only when device info, the conversion and
                                // storage have all succeeded.
                                logger.debug { "Event persisted locally: ${debugEvent.category}." }
                            }
                    }
            }
    }

    /**
     * Combines provider results with +, left to right in set order, and returns the combined
     * values. A provider that returns null, or whose failure maps to null, is dropped. With no
     * remaining builders, reduceOrNull gives null and an empty map is returned.
     */
    private suspend fun retrieveInfoFromProviders() =
        infoProviders.mapNotNull { provider ->
            runCatchingSuspend {
                // A throw here is turned into a WARNING error, so one failing provider does not
                // stop the others or the event.
                provider.invoke()
            }.mapFailure {

                SpiderSenseError(
                    failingComponent = "SpiderSenseEventProcessor",
                    type = SpiderSenseError.Type.OTHER,
                    severity = SpiderSenseError.Severity.WARNING,
                    description = "A registered info provider threw an exception.",
                    throwable = it,
                )
            }.logResult().valueOrNull()
        }.reduceOrNull { first, second ->
            first + second
        }?.values ?: mapOf()

    /**
     * Forwards any failure to errorHandler, and the chain goes on with the result that onFailure
     * returns.
     */
    private fun <V> Result<SpiderSenseError, V>.logResult() =
        onFailure { errorHandler(it) }
}
