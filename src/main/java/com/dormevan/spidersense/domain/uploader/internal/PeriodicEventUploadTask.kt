/*
 * Runs one upload pass: it reads at most limit events, filters them through the sampler, sends
 * those that remain as one packet, and then deletes every event that was read, including those the
 * sampler dropped. Every exit path writes its TaskOutcome into callbacks.state before returning. A
 * read or delete failure ends as Failed, and a send failure ends as Retry. The stored state is
 * read back on the next send failure to decide whether to report it.
 */
package com.dormevan.spidersense.domain.uploader.internal

import com.dormevan.core.coroutines.CoroutineTask
import com.dormevan.core.coroutines.TaskOutcome
import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Success
import com.dormevan.core.logging.Logger
import com.dormevan.core.logging.debug
import com.brivirel.scanner.documents.utils.toSpiderSenseError
import com.dormevan.spidersense.domain.network.NetworkClient
import com.dormevan.spidersense.domain.network.entities.NetworkPacket
import com.dormevan.spidersense.domain.sampling.EventSampler
import com.dormevan.spidersense.domain.uploader.repository.EventRepository
import com.dormevan.spidersense.data.storageManager.internal.EventStorage

/**
 * Reads up to [limit] events from the [repository], passes them to the [sampler] to determine which of these
 * can be actually sent, sends them, and deletes all the events that were read.
 */
internal class PeriodicEventUploadTask(
    repository: EventStorage,
    private val limit: Int,
    private val logger: Logger,
    private val sampler: EventSampler,
    private val appId: String,
    private val sampleRateProvider: () -> Number,
    private val networkClient: NetworkClient,
    private val shouldSampleBackend: Boolean,
    private val callbacks: UploadCallbacks
) : CoroutineTask {

    /**
     * Keeps the constructor's EventStorage under the EventRepository type; only readEvents and
     * deleteEvents are called on it.
     */
    private val repository: EventRepository = repository

    @Suppress("LongMethod")
    override suspend fun run(): TaskOutcome {

        // read the events
        when (val readEvents = repository.readEvents(limit.toLong())) {
            is Failure -> {
                // Nothing was read, so the pass sends and deletes nothing; it reports the error
                // and ends as Failed.
                callbacks.onError(readEvents.error)
                val result = TaskOutcome(UploadOutcome.Failed)
                callbacks.state = result
                return result
            }

            is Success -> {
                // This full read list, not the sampled subset, is what gets deleted below.
                val eventsToSend = readEvents.value
                logger.debug { "Read ${eventsToSend.size} events from local storage." }

                // sample the events
                val sampledEvents = sampler.filter(eventsToSend)
                logger.debug { "Sampled ${sampledEvents.size} events from local storage." }

                // if there are events to send we send them
                if (sampledEvents.isNotEmpty()) {

                    // build the network packet
                    val networkPacket = NetworkPacket(
                        userId = appId,
                        sentAt = sampleRateProvider().toDouble(),
                        events = sampledEvents.map { event -> event.toDebugEventForBackend() }
                    )

                    // try to actually send the events
                    when (
                        val sendPacketResult =
                            networkClient.sendNetworkPacket(networkPacket, shouldSampleBackend)
                    ) {
                        is Failure -> {
                            // A send error is reported only if the previous pass did not also end
                            // in Retry, so three failing passes in a row produce a single onError
                            // call.
                            if (callbacks.state != TaskOutcome(UploadOutcome.Retry)) {
                                val spiderSenseError =
                                    sendPacketResult.error.toSpiderSenseError("PeriodicEventUploader")
                                callbacks.onError(spiderSenseError)
                            }
                            // Returning here skips the delete step, so the read events stay stored
                            // for a later pass.
                            val result = TaskOutcome(UploadOutcome.Retry)
                            callbacks.state = result
                            return result
                        }

                        is Success -> {
                            // fall through
                        }
                    }
                }

                // delete the events we attempted to send
                when (val deleteEvents = repository.deleteEvents(events = eventsToSend)) {
                    is Failure -> {
                        // Reached when sampling left nothing to send or the send succeeded; a
                        // delete failure still ends the pass as Failed.
                        callbacks.onError(deleteEvents.error)
                        val result = TaskOutcome(UploadOutcome.Failed)
                        callbacks.state = result
                        return result
                    }
                    is Success -> {
                        // Logs each deleted event on its own tab-indented line.
                        logger.debug { eventsToSend.joinToString("\n") { "\t$it" } }
                        // everything ok
                        val result = TaskOutcome(UploadOutcome.Done)
                        // Storing Done clears any earlier Retry, so the next send failure reports
                        // its error again.
                        callbacks.state = result
                        return result
                    }
                }
            }
        }
    }
}
