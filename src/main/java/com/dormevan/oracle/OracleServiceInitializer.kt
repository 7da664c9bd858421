package com.dormevan.oracle

import android.content.Context
import com.dormevan.concierge.Concierge
import com.dormevan.install.InstallManager
//GAP import com.dormevan.networking.sesame.SesameInterceptor
import com.dormevan.oracle.impl.OracleDataStoreProvider
import com.dormevan.oracle.impl.OracleLogger
import com.dormevan.oracle.impl.OracleResponseHandler
import com.dormevan.oracle.impl.OracleServiceImpl
import com.dormevan.oracle.impl.RequestAuthorizerImpl
//GAP import com.dormevan.security.appsecrets.AppSecretSymbols
import com.dormevan.spidersense.SpiderSense
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

internal class OracleServiceInitializer(
    private val context: Context,
    private val heartbeatInfo: OracleConfig,
    private val concierge: Concierge,
    private val install: InstallManager,
    private val spiderSense: SpiderSense,
    private val client: OkHttpClient,
) : () -> OracleServiceImpl {
    override fun invoke(): OracleServiceImpl {
        // A fresh instance, separate from the injected heartbeatInfo, shared by the event
        // reporter, the response handler and the service.
//GAP         val secretData = com.google.firebase.heartbeatinfo.e_2()
//GAP request signing:  val privacyPrefsApi = OracleSesameConfig(heartbeatInfo = heartbeatInfo)
//GAP request signing:  val sesameInterceptor = SesameInterceptor(config = privacyPrefsApi)
        // Interceptors added to this copy affect only oracle calls, not the shared client. Logging
        // is added first, so it sees requests before the sesame interceptor and responses after
        // it.
        val oracleInterceptedHttpClient = client
            .newBuilder()
            .addInterceptor(
                HttpLoggingInterceptor().apply {
                    // BODY logs headers and full request and response bodies.
                    this.level = HttpLoggingInterceptor.Level.BODY
                }
            )
//GAP request signing:  .addInterceptor(
//GAP request signing:      FunctionInterceptor(sesameInterceptor.interceptor)
//GAP request signing:  )
            .build()
        // The same data store backs both the authorizer and the response handler.
        val oracleDataStore = OracleDataStoreProvider.INSTANCE.getInstance(context, spiderSense)
        val authorizer = RequestAuthorizerImpl(
            context = context,
            heartbeatInfo = heartbeatInfo,
            concierge = concierge,
            install = install,
            store = oracleDataStore,
//GAP             symbols = AppSecretSymbols.createSymbolSet()
        )

        val oracleResponseHandler = OracleResponseHandler(
            heartbeatInfo = heartbeatInfo,
            oracleDataStore = oracleDataStore,
//GAP             networkEventReporter = com.google.android.material.shape.e_2(
//GAP                 com.google.common.reflect.q_2(oracleInterceptedHttpClient),
//GAP                 secretData,
//GAP                 spiderSense
//GAP             ),
            logger = OracleLogger(spiderSense),
//GAP             privacySettingsApi = secretData
        )

        // The service gets the intercepted client, so its requests pass through logging and
        // sesame.
        return OracleServiceImpl(
            heartbeatInfo = heartbeatInfo,
            client = oracleInterceptedHttpClient,
            requestAuthorizer = authorizer,
//GAP             observerContext = secretData,
            oracleResponseHandler = oracleResponseHandler,
            spiderSense = spiderSense
        )
    }
}
