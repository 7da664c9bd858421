/*
 * Posts one missed-distribution report to "api/v1/missed" with a single "reason" parameter. It
 * throws ConnectException when offline and a plain Exception when no request can be built.
 * SendMissedDistributionWorker turns these errors into a retry or a failure.
 */
package com.brivirel.android.houston.log.missed

import com.brivirel.android.houston.HoustonConfig
import com.brivirel.android.houston.network.ConnectionManager
import com.brivirel.android.houston.network.closeAsync
import com.brivirel.android.houston.storage.cloud.PostRequestBuilder
import com.brivirel.android.houston.utils.await
import java.net.ConnectException

/**
 * Sends details about missed distribution to the server.
 */
internal class MissedDistributionRequest(
    private val api: HoustonConfig,
    private val network: ConnectionManager,
    private val reason: String,
) {
    suspend fun execute() {
        if (!network.isConnected()) {
            throw ConnectException("No connection")
        }
        val request = PostRequestBuilder().apply {
            endpoint = "api/v1/missed"
            // The reason arrives as the JSON text built in HoustonLogReporter.finishTrace, holding
            // both the description and the elapsed seconds.
            parameters = mapOf("reason" to reason)
        }.build(api) ?: throw Exception("Can't create request")
        val call = network.client.value.newCall(request)
        val response = call.await()
        // The response is closed without reading it, so only the call finishing matters here.
        response.closeAsync()
    }
}
