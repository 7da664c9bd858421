/*
 * Wraps a Retrofit PayloadApi that uses the given OkHttpClient. sendPayload suspends on the API's
 * send call and returns the raw Response, so callers check the HTTP status themselves.
 */
package com.brivirel.bigfoot.remote

import com.brivirel.bigfoot.remote.request.Payload
import com.brivirel.bigfoot.session.BigFootSession
import com.brivirel.bigfoot.util.Parameters
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Posts payloads to the configured submit url.
 */
internal class BigFootRemote(okHttpClient: OkHttpClient) {

    /**
     * Built when the object is constructed, so BigFootSession.settings.submitUrl must already be
     * set and end with a slash, as Retrofit requires. Its Gson writes Parameters through
     * Parameters.Serializer.
     */
    private val api: PayloadApi = Retrofit.Builder()
        .baseUrl(BigFootSession.settings.submitUrl)
        .client(okHttpClient)
        .addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder().registerTypeAdapter(Parameters::class.java, Parameters.Serializer()).create()
            )
        )
        .build()
        .create(PayloadApi::class.java)

    suspend fun sendPayload(payload: Payload): Response<Void> = api.send(payload)
}
