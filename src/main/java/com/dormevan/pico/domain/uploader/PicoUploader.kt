package com.dormevan.pico.domain.uploader

import com.dormevan.core.functional.Result
import com.dormevan.pico.domain.entities.network.PicoNetworkEvent

/**
 * Uploads a batch of Pico events to the backend.
 */
internal interface PicoUploader {
    suspend fun upload(events: List<PicoNetworkEvent>): Result<UploadOutcome, Unit>
}
