/*
 * Declares the Retrofit endpoints used here, both keyed by bspId in the path: one GETs the server
 * settings for a user and app version, the other POSTs a NetworkPacket of events. Both are suspend
 * functions returning Response, so HTTP error codes arrive as values to inspect.
 */
package com.dormevan.spidersense.domain.network.retrofit

import com.dormevan.spidersense.domain.network.entities.NetworkPacket
import com.dormevan.spidersense.domain.network.entities.sampling.SpiderSenseServerSettings
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Interface for the SpiderSense APIs.
 */
internal interface SpiderSenseApi {

    @GET("/v1/public/setup/{bspId}")
    suspend fun fetchSettings(
        @Path("bspId") bspId: String,
        @Query("user_id") userId: String,
        @Query("app_version") appVersion: String,
    ): Response<SpiderSenseServerSettings>

    /**
     * The body is the whole packet, and shouldBackendSample travels beside it as the should_sample
     * query flag.
     */
    @POST("/v2/public/apps/{bspId}/events")
    suspend fun postEvents(
        @Path("bspId") bspId: String,
        @Query("should_sample") shouldBackendSample: Boolean,
        @Body networkPacket: NetworkPacket,
    ): Response<Unit>
}
