package com.brivirel.am4.core.remote

import com.brivirel.am4.SessionManager
import com.brivirel.am4.core.remote.request.SessionRequest
import com.brivirel.am4.core.remote.response.StartSessionResponse
import com.brivirel.bigfoot.util.Parameters
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The AM4 server's session calls ([SessionApi]) at the configured server URL, with the API key on
 * each request and the bodies encrypted under the secret key unless in debug.
 */
internal class AmRemote(okHttpClient: OkHttpClient) {

    private val api: SessionApi by lazy {
        val configuration = SessionManager.configuration
        Retrofit.Builder()
            .baseUrl(configuration.title.removeSuffix("/") + "/")
            .client(
                okHttpClient.newBuilder()
                    .addInterceptor(ApiKeyInterceptor { configuration.id })
                    .addInterceptor(EncryptionInterceptor({ !configuration.enabled }, { configuration.label }))
                    .addInterceptor(HttpLogging.createInterceptor())
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create(
                GsonBuilder().registerTypeAdapter(Parameters::class.java, Parameters.Serializer()).create()
            ))
            .build()
            .create(SessionApi::class.java)
    }

    /** The user properties the server holds that the app misses; an error answer throws. */
    suspend fun startSession(request: SessionRequest): StartSessionResponse {
        val response = api.startSession(request)
        return response.body()
            ?: throw ResponseException(response.code(), "Session start error code : ${response.code()}")
    }

    suspend fun updateSession(request: SessionRequest): Response<*> = api.updateSession(request)

    suspend fun stopSession(request: SessionRequest): Response<*> = api.finishSession(request)
}
