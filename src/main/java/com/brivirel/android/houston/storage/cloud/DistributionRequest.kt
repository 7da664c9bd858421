/*
 * Asks the distribute endpoint for a config with a POST. No parameters are set, so the body is an
 * empty JSON object. It then records the response's region header in storage and parses the body
 * with HoustonResponse.parseConfig.
 */
package com.brivirel.android.houston.storage.cloud

import com.brivirel.android.houston.HoustonConfig
import com.brivirel.android.houston.network.ConnectionManager
import com.brivirel.android.houston.network.stringAsync
import com.brivirel.android.houston.storage.HoustonResponse
import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.utils.await
import java.net.ConnectException
import java.util.concurrent.TimeUnit

internal class DistributionRequest(
    private val config: HoustonConfig,
    private val network: ConnectionManager
) {

    @Throws(ConnectException::class)
    suspend fun execute(storage: DiskHoustonStorage): HoustonResponse? {
        if (!network.isConnected()) {
            throw ConnectException("No connection")
        }

        val builder = PostRequestBuilder().apply {
            endpoint = "api/v1/distribute"
        }
        val request = builder.build(config) ?: throw Exception("Can't create request")

        // newBuilder derives a separate client with a 6 s connect timeout and a 3 s read timeout,
        // and the shared client keeps its own settings.
        val call = network.client.value.newBuilder().apply {
            connectTimeout(6_000L, TimeUnit.MILLISECONDS)
            readTimeout(3_000L, TimeUnit.MILLISECONDS)
        }.build().newCall(request)
        val response = call.await()
        if (!response.isSuccessful || response.body == null) {
            response.body?.close()
            throw Exception("Request error")
        }

        // A missing header yields null, which is passed to setRegion as is.
        val region = response.headers["GEOIP2-ISO-REGION"]
        storage.setRegion(region)

        val body = response.body?.stringAsync() ?: error("Empty response body")
        return HoustonResponse.parseConfig(body, storage)
    }
}
