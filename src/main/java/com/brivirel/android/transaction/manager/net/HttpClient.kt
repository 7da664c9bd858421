/*
 * Holds one OkHttpClient, built when the object is first used, with a 4 MiB cache under the app
 * cache directory, modern TLS or cleartext connections, a UserAgentInterceptor and a logging
 * interceptor. executeRequest runs a call synchronously and logs its status code and URL.
 */
package com.brivirel.android.transaction.manager.net

import android.content.pm.ApplicationInfo
import com.brivirel.android.AppContext
import com.brivirel.android.network.UserAgentInterceptor
import okhttp3.Cache
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File

internal object HttpClient {

    val client: OkHttpClient = run {
        val context = AppContext.app

        val cacheDir = File(context.cacheDir, "bcache")
        val cache = Cache(cacheDir, 4L * 1024 * 1024)

        val builder = OkHttpClient.Builder().cache(cache)
            .connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
            //GAP .addNetworkInterceptor(DefaultNetworkInterceptor())
            .addNetworkInterceptor(UserAgentInterceptor(AppContext.app.applicationContext))
        val logging = HttpLoggingInterceptor()
        // Full bodies are logged only when the app is built debuggable.
        logging.level = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }
        builder.addInterceptor(logging)
        builder.build()
    }

    /**
     * Blocks the calling thread; the caller owns and must close the returned Response.
     */
    fun executeRequest(request: Request): Response {
        val response = client.newCall(request).execute()
        timber.log.Timber.d("[%d] %s", response.code, request.url.toString())
        return response
    }
}
