/*
 * Posts to the redistribute endpoint with the caller's params plus a track_ids array built from
 * the device id and the track ids held in storage settings. On success it updates the region only
 * when the response carries that header, then parses the body with HoustonResponse.parseConfig.
 */
package com.brivirel.android.houston.storage.cloud

import com.brivirel.android.houston.HoustonConfig
import com.brivirel.android.houston.network.ConnectionManager
import com.brivirel.android.houston.network.stringAsync
import com.brivirel.android.houston.storage.HoustonResponse
import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.utils.await
import org.json.JSONArray
import java.net.ConnectException
import java.util.concurrent.TimeUnit

internal class RedistributionRequest(
    private val config: HoustonConfig,
    private val network: ConnectionManager
) {

    @Throws(ConnectException::class)
    suspend fun execute(storage: DiskHoustonStorage, params: Map<String, Any>): HoustonResponse? {
        if (!network.isConnected()) {
            throw ConnectException("No connection")
        }

        // Device id first, followed by all stored track ids
        val array = JSONArray().apply {
            // A null track id list is skipped, so the array may hold only the device id.
            com.brivirel.device.info.DeviceIds.getMosaicId().let {
                put(it)
            }
            storage.settings.getSubLdTrackIds()?.forEach {
                put(it)
            }
        }

        // Because track_ids is put after putAll, it replaces any track_ids entry the caller passed
        // in params.
        val requestParams = LinkedHashMap<String, Any>().apply {
            putAll(params)
            put("track_ids", array)
        }

        val builder = PostRequestBuilder().apply {
            endpoint = "api/v1/redistribute"
            parameters = requestParams
        }
        val request = builder.build(config) ?: throw Exception("Can't create request")

        // Uses the same 6 s connect and 3 s read timeouts as the distribute call, applied on a
        // derived client.
        val call = network.client.value.newBuilder().apply {
            connectTimeout(6_000L, TimeUnit.MILLISECONDS)
            readTimeout(3_000L, TimeUnit.MILLISECONDS)
        }.build().newCall(request)
        val response = call.await()
        // A non-2xx status or a null body closes any body and throws.
        if (!response.isSuccessful || response.body == null) {
            response.body?.close()
            throw Exception("Request error")
        }

        // Unlike the distribute call, an absent header leaves the stored region untouched rather
        // than passing null.
        response.headers["GEOIP2-ISO-REGION"]?.let {
            storage.setRegion(it)
        }

        val body = response.body?.stringAsync() ?: error("Empty response body")
        return HoustonResponse.parseConfig(body, storage)
    }
}
