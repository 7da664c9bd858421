/*
 * Lazily builds the HTTP client and the Retrofit AuthRemoteService used to reach the auth server.
 * The client attaches common headers, a network interceptor, the token stored by AuthLocalService
 * and the apiKey from AuthConfigProvider. Accessing authRemoteService first reads serverUrl and
 * then forces okHttpClient to be built, so the auth config must be set beforehand.
 */
package com.brivirel.platforms.auth.data

import com.brivirel.platforms.auth.data.local.AuthLocalService
import com.brivirel.platforms.auth.data.remote.AuthRemoteService
import com.brivirel.platforms.auth.AuthConfigProvider
import com.brivirel.platforms.auth.data.remote.ApiKeyInterceptor
import com.brivirel.platforms.auth.data.remote.TokenInterceptor
import com.brivirel.platforms.auth.data.remote.ConnectionSpecsProvider
import com.brivirel.platforms.auth.data.remote.NetworkFactory
import com.brivirel.platforms.auth.data.remote.NetworkInterceptor
import com.brivirel.android.AppContext as AppProvider
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

internal class UserService(private val localService: AuthLocalService) {
    /**
     * NetworkFactory.createClient hands a builder in as it, and the client is built once, on the
     * first access to authRemoteService.
     */
    private val okHttpClient: OkHttpClient by lazy {
        NetworkFactory.createClient {
            NetworkFactory.addInterceptors(
                it,
                NetworkFactory.commonHeaders(),
                NetworkInterceptor(AppProvider.instance.application.applicationContext),
                TokenInterceptor { localService.getToken() },
                ApiKeyInterceptor {
                    // This lambda reads the config when the interceptor calls it, not when the
                    // client is built; a null config or apiKey throws IllegalStateException.
                    AuthConfigProvider.instance.config?.apiKey ?: error(
                        "Auth config should be initialized with not null apiKey"
                    )
                }
            )
            it.connectionSpecs(ConnectionSpecsProvider.instance.connectionSpecs())
            // Connect and read timeouts are each 10000 ms, that is 10 seconds.
            it.connectTimeout(10000L, TimeUnit.MILLISECONDS)
            it.readTimeout(10000L, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * A null config or serverUrl throws IllegalStateException here; Kotlin lazy does not cache the
     * exception, so the next access tries again.
     */
    val authRemoteService: AuthRemoteService by lazy {
        val baseUrl = AuthConfigProvider.instance.config?.serverUrl ?: error(
            "Auth config should be initialized with not null serverUrl"
        )
        NetworkFactory
            .createRetrofit(baseUrl, NetworkFactory.converterFactory(), okHttpClient)
            .create(AuthRemoteService::class.java)
    }

    companion object
}
