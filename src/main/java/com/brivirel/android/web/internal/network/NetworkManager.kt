/*
 * Reads a URL's ETag header with an HTTP HEAD request, so no body is downloaded. The blocking
 * OkHttp call runs on the IO dispatcher.
 */
package com.brivirel.android.web.internal.network

import androidx.annotation.WorkerThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

internal class NetworkManager {

    private val client = OkHttpClient()

    suspend fun requestETag(url: String): String? {
        return withContext(Dispatchers.IO) {
            fetchETag(url)
        }
    }

    @WorkerThread
    private fun fetchETag(url: String): String? {
        val request: Request = Request.Builder()
            .url(url)
            .head()
            .build()

        // use closes the response even on the early return. Gives null when the server sends no
        // ETag; network failures from execute propagate.
        client.newCall(request).execute().use { response ->
            return response.header("ETag")
        }
    }
}
