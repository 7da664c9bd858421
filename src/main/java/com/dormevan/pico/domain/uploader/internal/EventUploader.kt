package com.dormevan.pico.domain.uploader.internal

import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import com.dormevan.networking.NetworkError
import com.dormevan.pico.domain.entities.network.PicoNetworkEvent
import com.dormevan.pico.domain.uploader.PicoUploader
import com.dormevan.pico.domain.uploader.UnknownUploadOutcome
import com.dormevan.pico.domain.uploader.UploadOutcome
import com.dormevan.pico.domain.uploader.internal.network.PicoNetworkInterface
import com.dormevan.pico.domain.uploader.internal.network.entities.PicoNetworkPacket
import com.dormevan.spidersense.logger.extensions.ExtrasLogger

/**
 * Sends a batch of events as one packet. A timeout, an I/O error or an unknown failure leaves the
 * outcome unknown (the events are kept); an answer of the server is a known outcome.
 */
internal class EventUploader(
    private val networkInterface: PicoNetworkInterface,
    private val clock: () -> Double,
    private val logger: ExtrasLogger,
) : PicoUploader {

    override suspend fun upload(events: List<PicoNetworkEvent>): Result<UploadOutcome, Unit> {
        val packet = PicoNetworkPacket(
            delta = 0,
            lastEventTimestamp = events.maxOfOrNull { it.timestamp } ?: clock(),
            events = events
        )
        return when (val result = networkInterface.sendNetworkPacket(packet)) {
            is EitherSuccess -> EitherSuccess(Unit)
            is EitherError -> when (result.error) {
                is NetworkError.Timeout, is NetworkError.IOError, is NetworkError.Unknown ->
                    EitherError(UnknownUploadOutcome.instance)
                else -> EitherError(UploadOutcome.Rejected(result.error))
            }
        }
    }

    companion object
}
