package com.dormevan.pico.utils.http

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the JSON headers that every Pico upload carries.
 */
internal class HttpHeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("Content-Type", "application/json")
            .build()
    )
}
