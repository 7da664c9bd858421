package com.brivirel.platforms.auth.data.remote

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored session token as a bearer token; requests go out without it while none is stored.
 */
internal class TokenInterceptor(private val tokenProvider: () -> String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = tokenProvider() ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
