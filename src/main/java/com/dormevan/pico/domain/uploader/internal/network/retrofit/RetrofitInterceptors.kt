package com.dormevan.pico.domain.uploader.internal.network.retrofit

import okhttp3.logging.HttpLoggingInterceptor

/**
 * The interceptors shared by Pico's Retrofit clients: the request and response lines are logged.
 */
internal object RetrofitInterceptors {
    @JvmField
    val instance = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
}
