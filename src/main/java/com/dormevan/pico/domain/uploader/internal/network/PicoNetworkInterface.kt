package com.dormevan.pico.domain.uploader.internal.network

import com.dormevan.core.functional.Result
import com.dormevan.networking.NetworkError
import com.dormevan.pico.domain.uploader.internal.network.entities.PicoNetworkPacket
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Interface for interacting with the Pico logging endpoint.
 */
internal interface PicoNetworkInterface {
    /**
     * Sends a network packet to the Pico logging endpoint.
     *
     * @param packet the packet of events to send to the Pico logging endpoint.
     *
     * @return a [Result] that wraps the [SuccessResponse] if the request was successful,
     *  a [NetworkError] in case of errors.
     */
    suspend fun sendNetworkPacket(packet: PicoNetworkPacket): Result<NetworkError<Nothing>, SuccessResponse>

    @JsonClass(generateAdapter = true)
    class SuccessResponse(
        val timestamp: Double,
        val responseId: Int
    )

    /**
     * Parsed from the error body of a non-2xx response. Both fields are required.
     */
    @JsonClass(generateAdapter = true)
    data class ErrorResponse(
        val message: String,
        @Json(name = "error_code") val errorCode: Int
    )
}
