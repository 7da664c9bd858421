/*
 * Fetches the remote config over HTTP with OkHttp and parses the JSON body into a RemoteConfig
 * with Gson and a RemoteConfigDeserializer. Each instance reads its URL once, when it is built.
 * fetchNetworkConfig runs on the IO dispatcher and returns null whenever there is nothing new to
 * apply.
 */
package com.brivirel.scanner.settings.remoteConfig

import android.content.Context
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.logger.Logger2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import unnamed.ConnectionClient
import unnamed.RemoteConfig

internal class RemoteConfigRequest(
    context: Context
) {
    private val client = ConnectionClient(context)
    /**
     * toHttpUrl throws on a malformed value, so building the instance fails before any request is
     * made.
     */
    private val url = requireNotNull(
        PlatformsSdk.instance.getConfigValue("remote_settings_url")
            .toHttpUrl()
    )
    private val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(RemoteConfig::class.java, RemoteConfigDeserializer())
            .create()
    }

    private fun parse(data: String) = gson.fromJson(data, RemoteConfig::class.java)

    suspend fun fetchNetworkConfig(): RemoteConfig? {
        return withContext(Dispatchers.IO) {

            if (!client.isConnected()) {
                Logger2.warn { "No connection" }
                return@withContext null
            }

            val request = Request.Builder()
                .url(url)
                .build()

            val response = client.okHttpClient.newCall(request).execute()
            // A 304 from the network means the cached copy was revalidated, so null tells the
            // caller to keep its current config.
            if (response.networkResponse?.code == 304) {
                Logger2.debug { "Not modified" }
                response.close()
                return@withContext null
            }

            if (!response.isSuccessful) {
                Logger2.warn { "Unexpected status ${response.code}" }
                response.close()
                return@withContext null
            }

            // A missing body gives null. Exceptions from execute or from parsing propagate to the
            // caller.
            response.body?.string()?.let(::parse)
        }
    }
}
