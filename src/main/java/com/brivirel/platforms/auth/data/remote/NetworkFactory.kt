/*
 * Assembles the auth client's networking in two steps. First a caller's block configures a fresh
 * OkHttp builder, for instance with addInterceptors and commonHeaders, and the client is built.
 * Then createRetrofit combines that client with a Gson converter for one base URL.
 */
package com.brivirel.platforms.auth.data.remote

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the auth SDK's http client and its Retrofit service.
 */
internal object NetworkFactory {
    /**
     * The block runs before build, so everything it adds is fixed into the returned client; a
     * later change needs a new client.
     */
    fun createClient(configure: (OkHttpClient.Builder) -> Unit): OkHttpClient =
        OkHttpClient.Builder().also(configure).build()

    fun addInterceptors(builder: OkHttpClient.Builder, vararg interceptors: Interceptor) {
        // Interceptors are added in argument order, and OkHttp runs application interceptors in
        // that order, so the first one passed sees the request first.
        interceptors.forEach { builder.addInterceptor(it) }
    }

    /** Every request asks for and sends JSON. */
    fun commonHeaders(): Interceptor = Interceptor { chain ->
        chain.proceed(
            chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .build()
        )
    }

    fun converterFactory(): Converter.Factory = GsonConverterFactory.create()

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, throwing
     * IllegalArgumentException here.
     */
    fun createRetrofit(baseUrl: String, converterFactory: Converter.Factory, client: OkHttpClient): Retrofit =
        Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(converterFactory).client(client).build()
}
