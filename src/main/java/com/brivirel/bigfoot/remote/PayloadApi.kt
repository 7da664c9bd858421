/*
 * Posts a Payload as the request body to the base URL itself and returns the response without
 * reading a body.
 */
package com.brivirel.bigfoot.remote

import com.brivirel.bigfoot.remote.request.Payload
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface PayloadApi {

    @POST(".")
    suspend fun send(@Body request: Payload): Response<Void>
}
