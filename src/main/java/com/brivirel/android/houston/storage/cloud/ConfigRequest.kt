/*
 * Fetches the general config with a GET to config.configUrl and parses it into a HoustonResponse
 * under key, using the given disk storage. Every failure path throws rather than returning: no
 * connection, a URL that can't be parsed, a reply served without a network round trip, or a 304.
 */
package com.brivirel.android.houston.storage.cloud

import com.brivirel.android.houston.HoustonConfig
import com.brivirel.android.houston.network.ConnectionManager
import com.brivirel.android.houston.network.stringAsync
import com.brivirel.android.houston.storage.HoustonResponse
import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.utils.await
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

internal class ConfigRequest(
    private val config: HoustonConfig,
    private val network: ConnectionManager,
    private val key: String
) {

    suspend fun execute(storage: DiskHoustonStorage): HoustonResponse {
        if (!network.isConnected()) {
            throw Exception("No connection")
        }

        val request = Request.Builder().apply {
            url(config.configUrl.toHttpUrlOrNull() ?: throw Exception("Can't create request"))
        }.build()

        val call = network.client.value.newCall(request)
        val response = call.await()

        // A missing network response means the answer came from the cache
        val networkResponse = response.networkResponse
        // Both cases throw after closing the body, so an unchanged config never reaches the
        // parser.
        if (networkResponse == null || networkResponse.code == 304) {
            response.body?.close()
            throw Exception("Not modified")
        }

        // A null body falls through the elvis to error(), which throws IllegalStateException.
        return response.body?.stringAsync()?.let {
            return@let HoustonResponse.parseGeneralConfig(storage, key, it)
        } ?: error("Empty response body")
    }
}
