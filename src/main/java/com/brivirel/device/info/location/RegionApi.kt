/*
 * Declares the suspending Retrofit GET on the region endpoint.
 */
package com.brivirel.device.info.location

import retrofit2.http.GET

interface RegionApi {
    @GET("region")
    suspend fun fetchRegion(): RegionResponse
}
