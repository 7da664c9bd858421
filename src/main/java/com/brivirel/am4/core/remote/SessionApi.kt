/*
 * Retrofit endpoints for starting, finishing and updating a session, each sending a SessionRequest
 * body. Returning Response lets callers read status codes, because Retrofit then does not throw on
 * non-2xx replies.
 */
package com.brivirel.am4.core.remote

import com.brivirel.am4.core.remote.request.SessionRequest
import com.brivirel.am4.core.remote.response.SimpleResponse
import com.brivirel.am4.core.remote.response.StartSessionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface SessionApi {

    @POST("api/session/start")
    suspend fun startSession(@Body request: SessionRequest): Response<StartSessionResponse>

    @PUT("api/session/finish")
    suspend fun finishSession(@Body request: SessionRequest): Response<SimpleResponse>

    @PUT("api/session/update")
    suspend fun updateSession(@Body request: SessionRequest): Response<SimpleResponse>
}
