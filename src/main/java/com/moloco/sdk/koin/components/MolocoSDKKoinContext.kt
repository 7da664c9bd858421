/*
 * Holds one Koin container for the SDK, created lazily from the stored application context and
 * loaded with six modules. init must run before koin is first read, because the lazy builder reads
 * the lateinit appContext and would throw otherwise.
 */
package com.moloco.sdk.koin.components

import android.content.Context
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.koin.modules.AnalyticsModule
import com.moloco.sdk.koin.modules.androidServicesModule
import com.moloco.sdk.koin.modules.initModule
import com.moloco.sdk.koin.modules.molocoWelvavikModule
import com.moloco.sdk.koin.modules.storageModule
import com.moloco.sdk.koin.modules.userTrackerModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication

internal object MolocoSDKKoinContext {
    private lateinit var appContext: Context

    /**
     * Built only once, so an init call after the first read leaves the container on the old
     * context.
     */
    val koin: Koin by lazy {
        koinApplication {
            androidContext(appContext)
            modules(androidServicesModule)
            modules(storageModule)
            modules(userTrackerModule)
            modules(molocoWelvavikModule)
            modules(initModule)
            modules(AnalyticsModule)
        }.koin
    }

    fun init(context: Context) {
        if (::appContext.isInitialized) {
            MolocoLogger.error(tag = "MolocoSDKKoinContext", msg = "Already initialized!")
        }
        appContext = context.applicationContext
    }
}
