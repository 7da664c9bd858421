package com.brivirel.android.houston.storage.cloud

import com.brivirel.android.houston.HoustonConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal class PostRequestBuilder {

    var endpoint: String? = null
    var parameters: Map<String, Any>? = null

    /**
     * Runs buildRequest on Dispatchers.IO. A null result goes straight back to the caller.
     */
    suspend fun build(config: HoustonConfig): Request? = withContext(Dispatchers.IO) {
        return@withContext buildRequest(config, this@PostRequestBuilder)
    }
}

/**
 * POSTs the builder's parameters as JSON to the endpoint under the config's host, with the API key;
 * null when the URL can't be formed.
 */
internal fun buildRequest(config: HoustonConfig, builder: PostRequestBuilder): Request? {
    val url = (config.host.trimEnd('/') + "/" + (builder.endpoint ?: return null)).toHttpUrlOrNull() ?: return null
    val body = JSONObject(builder.parameters ?: emptyMap<String, Any>()).toString()
    return Request.Builder().url(url).header("X-Api-Key", config.apiKey)
        .post(body.toRequestBody("application/json".toMediaType())).build()
}
