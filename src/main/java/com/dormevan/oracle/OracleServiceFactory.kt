/*
 * Builds a fully wired OracleService each time it is invoked. It derives one OkHttp client with
 * body-level logging from the injected client and hands that same client both to the service and
 * to the HTTP executor beneath the response API. One data store and one Logger2 tagged Oracle are
 * shared in the same way across the request factory, response provider, API and service, so they
 * all work on the same state. The backend override datastore is kept as a process-wide instance
 * that is created on first use.
 */
package com.dormevan.oracle

import android.content.Context
import com.brivirel.scanner.ScannerFactory
import com.dormevan.concierge.ConciergeClient
import com.dormevan.core.logging.Logger2
import com.dormevan.install.InstallManager
import com.dormevan.oracle.impl.OracleDataStoreFactory
import com.dormevan.oracle.impl.OracleHttpExecutor
import com.dormevan.oracle.impl.OracleRequestFactory
import com.dormevan.oracle.impl.OracleResponseApi
import com.dormevan.oracle.impl.OracleResponseProvider
import com.dormevan.oracle.impl.OracleServiceImpl
import com.dormevan.oracle.impl.OracleServiceLogger
import com.dormevan.security.appsecrets.AppSecrets
import com.dormevan.spidersense.SpiderSense
import com.google.firebase.heartbeatinfo.e_2
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.crypto.ObfuscatedSymbolAesDecryptor

internal class OracleServiceFactory(
    private val context: Context,
    private val heartbeatInfo: e_2,
    private val concierge: ConciergeClient,
    private val install: InstallManager,
    private val spiderSense: SpiderSense,
    private val httpClient: OkHttpClient
) : () -> OracleService {

    override fun invoke(): OracleService {
        val logger = Logger2(tag = "Oracle")

        val loggingInterceptor =
            HttpLoggingInterceptor().apply {
                // BODY logs the headers and full bodies of every request and response made through
                // this client.
                level = HttpLoggingInterceptor.Level.BODY
            }

        // newBuilder shares the injected client's pool and settings but adds the interceptor only
        // to this copy, so the original client does not log.
        val okHttpClient =
            httpClient
                .newBuilder()
                .addInterceptor(loggingInterceptor)
                .build()

        // This same data store goes to both the request factory and the response provider below.
        val dataStore = OracleDataStoreFactory.instance.getDataStore(context, spiderSense)

        val requestFactory =
            OracleRequestFactory(
                context = context,
                heartbeatInfo = heartbeatInfo,
                concierge = concierge,
                install = install,
                scannerFactory = ScannerFactory().also { it.context = context },
                oracleDataStore = dataStore,
                decryptor = ObfuscatedSymbolAesDecryptor(AppSecrets.getKeys()),
            )

        // A single Json instance is shared by the API and the service logger
        val json =
            Json {
                // Keys that the models do not declare are skipped instead of failing decoding.
                ignoreUnknownKeys = true
            }

        return OracleServiceImpl(
            heartbeatInfo = heartbeatInfo,
            oracleConfig =
            OracleEndpointProviderImpl(
                heartbeatInfo = heartbeatInfo,
                backendOverride =
                OracleBackendOverride.instance
                    ?: OracleBackendOverride(context).also {
                        // Stores the newly created override so later invocations reuse it instead
                        // of building another.
                        OracleBackendOverride.instance = it
                    },
            ),
            requestFactory = requestFactory,
            client = okHttpClient,
            spiderSense = spiderSense,
            responseProvider =
            OracleResponseProvider(
                oracleDataStore = dataStore,
                api =
                OracleResponseApi(
                    client =
                    OracleHttpExecutor(
                        client = okHttpClient,
                    ),
                    json = json,
                    spiderSense = spiderSense,
                    logger = logger,
                ),
                oracleServiceLogger =
                OracleServiceLogger(
                    spiderSense = spiderSense,
                    json = json,
                ),
                logger = logger,
            ),
            logger = logger,
        )
    }
}
