package com.brivirel.platforms.auth.data.remote

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.Interceptor
import okhttp3.Response
import java.net.UnknownHostException

/**
 * Fails a request at once when the device has no network; wrapError reports it as a NetworkException.
 */
internal class NetworkInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivity != null && connectivity.activeNetwork == null) {
            throw UnknownHostException("No network")
        }
        return chain.proceed(chain.request())
    }
}
