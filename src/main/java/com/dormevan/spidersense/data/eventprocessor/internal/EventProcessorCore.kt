/*
 * Turns a LogEvent into a stored CompleteDebugEvent, one step at a time. It fetches device info,
 * then builds DebugEventMetadata from the injected id and timestamp providers, the merged output
 * of registered info providers and the caller's flags. It passes this metadata with the event
 * through resultCallback and hands the result to DebugEventStorage. Every step's Result2 goes
 * through reportError, so failures reach onError. A failed device-info, conversion or store step
 * ends processing early.
 */
package com.dormevan.spidersense.data.eventprocessor.internal

import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result2
import com.dormevan.core.functional.successOrNull
import com.dormevan.core.functional.suspendEither
import com.dormevan.core.serialization.ValueMap
import com.dormevan.spidersense.data.storageManager.internal.DebugEventStorage
import com.dormevan.spidersense.domain.entities.CompleteDebugEvent
import com.dormevan.spidersense.domain.entities.DebugEventMetadata
import com.dormevan.spidersense.domain.entities.SpiderSenseError
import com.dormevan.spidersense.domain.internal.DeviceInfoProvider
import com.dormevan.spidersense.logger.LogEvent
import com.google.firebase.heartbeatinfo.e_2

internal class EventProcessorCore(
    private val nameProvider: (() -> String),
    private val timestampProvider: (() -> Number),
    private val deviceInfoProvider: DeviceInfoProvider,
    private val resultCallback: (event: LogEvent, metadata: DebugEventMetadata) -> CompleteDebugEvent,
    private val eventSender: DebugEventStorage,
    private val onError: (SpiderSenseError) -> Unit,
    private val scope: e_2,
) {

    /**
     * Suppliers of extra maps, read on every processed event and merged into userExperiments.
     * Being a set, an identical function reference is held once.
     */
    private val infoProviders: MutableSet<suspend () -> ValueMap> = mutableSetOf()

    suspend fun processEvent(
        event: LogEvent,
        isSpoonerEvent: Boolean,
        isPremiumUserEvent: Boolean,
        additionalMetadataItems: List<ValueMap?>,
    ) {

        // Get device info
        val deviceInfoResult = deviceInfoProvider.getDeviceInfo()
        // The error is reported before the early return below, so a device-info failure reaches
        // onError once and nothing is converted or stored.
        reportError(deviceInfoResult)
        val deviceInfo = when (deviceInfoResult) {
            is EitherError -> return
            is EitherSuccess -> deviceInfoResult.value
        }

        // Convert a LogEvent to a CompleteDebugEvent
        val conversionResult = suspendEither {
            // A failure inside this block becomes conversionResult's EitherError, whose error is
            // kept as the throwable of the wrapped error below. The timestamp is narrowed to
            // Double and isCoreDumpEmulatedEvent is always false here.
            resultCallback(
                event,
                DebugEventMetadata(
                    id = nameProvider(),
                    timestamp = timestampProvider().toDouble(),
                    deviceInfo = deviceInfo,
                    userExperiments = retrieveInfoFromProviders(),
                    isSpoonerEvent = isSpoonerEvent,
                    isPremiumUserEvent = isPremiumUserEvent,
                    isCoreDumpEmulatedEvent = false,
                    additionalInfo = additionalMetadataItems,
                )
            )
        }
        // A conversion failure is recast as a CRITICAL SpiderSenseError naming the event, while a
        // success passes through unchanged.
        val completeEventResult = when (conversionResult) {
            is EitherError -> EitherError(
                SpiderSenseError(
                    component = "SpiderSenseEventProcessor",
                    type = SpiderSenseError.Type.OTHER,
                    severity = SpiderSenseError.Severity.CRITICAL,
                    message = "Unable to convert ${event.name} into a CompleteDebugEvent.",
                    throwable = conversionResult.error,
                )
            )
            is EitherSuccess -> conversionResult
        }
        reportError(completeEventResult)
        if (completeEventResult !is EitherSuccess) return
        val completeEvent = completeEventResult.value

        // Store the converted event
        val storeResult = eventSender.store(completeEvent)
        reportError(storeResult)
        // Only a successful store leads to notifyEventProcessed. A failed store is reported to
        // onError above and then dropped.
        if (storeResult is EitherSuccess) {
            com.bumptech.glide.d.t(scope) {
                notifyEventProcessed(event)
            }
        }
    }


    /**
     * Results are merged left to right with ValueMap.merge. With no providers, or when every
     * provider fails, reduceOrNull yields null and an empty map is returned.
     */
    private suspend fun retrieveInfoFromProviders(): Map<String, ValueMap> {
        return infoProviders
            .mapNotNull { provider ->
                val providerResult = suspendEither { provider() }
                // A throwing provider is only a WARNING. It is reported and then dropped by
                // successOrNull, so the other providers and the event still go ahead.
                val mappedResult = when (providerResult) {
                    is EitherError -> EitherError(
                        SpiderSenseError(
                            component = "SpiderSenseEventProcessor",
                            type = SpiderSenseError.Type.OTHER,
                            severity = SpiderSenseError.Severity.WARNING,
                            message = "A registered info provider threw an exception.",
                            throwable = providerResult.error,
                        )
                    )
                    is EitherSuccess -> providerResult
                }
                reportError(mappedResult)
                mappedResult.successOrNull()
            }
            .reduceOrNull { accumulator, valueMap -> accumulator.merge(valueMap) }
            .let { it?.values ?: emptyMap() }
    }

    /**
     * Successes are ignored. An error value is cast to SpiderSenseError before it is passed to
     * onError.
     */
    fun reportError(result: Result2<*, *>) {
        if (result is EitherError) {
            onError(result.error as SpiderSenseError)
        }
    }
}
