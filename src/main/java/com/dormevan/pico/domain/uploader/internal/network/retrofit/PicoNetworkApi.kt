/*
 * Declares the Retrofit call that POSTs a PicoNetworkPacket as the request body to /v4/events and
 * returns the raw Response wrapping SuccessResponse.
 */
package com.dormevan.pico.domain.uploader.internal.network.retrofit

import com.dormevan.pico.domain.uploader.internal.network.PicoNetworkInterface
import com.dormevan.pico.domain.uploader.internal.network.entities.PicoNetworkPacket
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface PicoNetworkApi{

    @POST("/v4/events")
    suspend fun postEvents(
        @Body networkPacket: PicoNetworkPacket
    ): Response<PicoNetworkInterface.SuccessResponse>

    companion object
}
