/*
 * Runs one upload pass per execute call: it reads stored debug events, samples them, sends the
 * sampled ones as one NetworkPacket through networkClient, then deletes every read event from
 * storage. Each exit returns a RepeatDelay tagged with a step object: UploaderRepositoryObject
 * after a read or delete failure, VendorItemHolder after a send failure, and MraidListenerAdapter
 * after a full pass. Failures that come back as EitherError go to uploader.onError and end the
 * pass early. Passes share data only through eventRepository.
 */
package com.dormevan.spidersense.domain.uploader.internal

import com.brivirel.scanner.documents.utils.a_2
import com.dormevan.core.coroutines.RepeatDelay
import com.dormevan.core.coroutines.SuspendableAction
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.spidersense.data.storageManager.internal.DebugEventStorage
import com.dormevan.spidersense.domain.network.NetworkClient
import com.dormevan.spidersense.domain.network.entities.DebugEventForBackend
import com.dormevan.spidersense.domain.network.entities.NetworkPacket
import com.dormevan.spidersense.domain.sampling.SpiderSenseSampler
import com.bumptech.glide.d
import com.google.firebase.heartbeatinfo.e_2

/**
 * Periodic upload of the non uploaded events to the spider sense backend.
 */
internal class PeriodicEventUploader(
  private val uploader: UploadPipeline,
  private val eventRepository: DebugEventStorage,
  private val delayMillis: Int,
  private val logger: e_2,
  private val sampler: SpiderSenseSampler,
  private val bspId: String,
  private val samplingRateProvider: () -> Double,
  private val networkClient: NetworkClient,
  private val retryOnFailure: Boolean,
) : SuspendableAction {
    override suspend fun execute(): RepeatDelay {
        // delayMillis is converted to Long and passed to readEvents unchanged; nothing else in
        // this class uses it.
        val readEvents = eventRepository.readEvents(delayMillis.toLong())
        val events = when (readEvents) {
            is EitherError -> {
                // A read failure ends the pass before sampling or sending, so storage is left
                // untouched.
                uploader.onError.invoke(readEvents.error)
                return RepeatDelay(UploaderRepositoryObject)
            }

            is EitherSuccess -> readEvents.value
        }
        d.t(logger) { "Read ${events.size} events from local storage." }

        val sampledEvents = sampler.sampleEvents(events = events)
        d.t(logger) { "Sampled ${sampledEvents.size} events from local storage." }

        // If the sampler keeps nothing, no packet is built and no request is made, yet the pass
        // still goes on to removal and ends with MraidListenerAdapter.
        if (sampledEvents.isNotEmpty()) {
            // The rate is read only when there is something to send, and once per packet, so every
            // event in a packet carries the same rate.
            val samplingRate = samplingRateProvider.invoke()
            // convert to external model
            val eventsForBackend = sampledEvents.map { event ->
                DebugEventForBackend(
                    id = event.id,
                    severity = event.severity,
                    categories = event.categories,
                    description = event.description,
                    errorCode = event.errorCode,
                    info = event.info,
                    createdAt = event.createdAt,
                    isMetaEvent = event.isMetaEvent,
                )
            }

            // All sampled events go into this single packet, with no split by count or size.
            val spiderSensePacket = NetworkPacket(
                bspId = bspId,
                samplingRate = samplingRate,
                events = eventsForBackend,
            )

            // retryOnFailure is forwarded unchanged, so any retrying happens inside networkClient.
            val sendRemoteConfigDebug = when (val sendRemoteConfigResponse =
                networkClient.sendNetworkPacket(
                    spiderSensePacket, retryOnFailure
                )) {
                is EitherError -> {
                    uploader.onError.invoke(
                        a_2.abstract_(
                            sendRemoteConfigResponse.error, "PeriodicEventUploader",
                        )
                    )
                    // Returning here skips removal, so the read events stay stored and are read
                    // again on a later pass. BackoffDelayProvider takes the delay for
                    // VendorItemHolder from its delegate rather than the base delay.
                    return RepeatDelay(VendorItemHolder)
                }

                is EitherSuccess -> sendRemoteConfigResponse.value
            }
        }
        // clean all the events since we already sent them (or discarded them), to avoid sending them again.
        val removeEvents = eventRepository.removeEvents(events)
        when (removeEvents) {
            is EitherError -> {
                // By this point the packet has already been sent, so events that fail to be
                // removed stay in storage and a later pass can read and send them again.
                uploader.onError.invoke(removeEvents.error)
                return RepeatDelay(UploaderRepositoryObject)
            }

            is EitherSuccess -> removeEvents.value
        }
        d.t(logger) { "Events uploaded to the backend:\n${events.joinToString(separator = "\n") { "\t$it" }}" }
        // MraidListenerAdapter marks a completed pass; for it, BackoffDelayProvider resets its
        // delegate and uses the base delay.
        return RepeatDelay(MraidListenerAdapter)
    }
}
