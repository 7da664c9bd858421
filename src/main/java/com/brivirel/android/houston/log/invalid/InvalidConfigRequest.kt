/*
 * Posts one invalid-config report to "api/v1/invalid", with the violation as the "reason"
 * parameter and the source as "source". execute throws ConnectException when offline and a plain
 * Exception when the builder returns null. SendInvalidConfigWorker catches both to decide whether
 * to retry.
 */
package com.brivirel.android.houston.log.invalid

import com.brivirel.android.houston.HoustonConfig
import com.brivirel.android.houston.network.ConnectionManager
import com.brivirel.android.houston.network.closeAsync
import com.brivirel.android.houston.storage.cloud.PostRequestBuilder
import com.brivirel.android.houston.utils.await
import java.net.ConnectException

/**
 * Sends info about invalid config to the server.
 */
internal class InvalidConfigRequest(
    private val api: HoustonConfig,
    private val network: ConnectionManager,
    private val violation: String,
    private val source: String
) {
    suspend fun execute() {
        if (!network.isConnected()) {
            throw ConnectException("No connection")
        }
        val request = PostRequestBuilder().apply {
            endpoint = "api/v1/invalid"
            parameters = mapOf("reason" to violation, "source" to source)
        }.build(api) ?: throw Exception("Can't create request")
        val call = network.client.value.newCall(request)
        val response = call.await()
        // Nothing from the response is read before it is closed, so finishing the call is all this
        // method waits for.
        response.closeAsync()
    }
}
