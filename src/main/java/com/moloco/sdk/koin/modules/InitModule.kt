/*
 * Registers the SDK's init singletons in a Koin module, so each interface resolves to one shared
 * implementation built on first request from the same graph.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.AdFactory
import com.moloco.sdk.internal.AdFactoryImpl
import com.moloco.sdk.internal.applicationPackageName
import com.moloco.sdk.internal.services.init.InitApi
import com.moloco.sdk.internal.services.init.InitApiImpl
import com.moloco.sdk.internal.services.init.InitService
import com.moloco.sdk.internal.services.init.InitServiceImpl
import com.moloco.sdk.internal.services.init.InitTrackingApi
import com.moloco.sdk.internal.services.init.InitTrackingApiImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.core.HttpClient
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import welvavik.sdkdevkit.android.persistenttransport.ClientHolder

val InitModule = module {

    singleOf(::AdFactoryImpl) { bind<AdFactory>() }
    // The region placeholder in the URL is passed on unchanged, and the client holder's value is
    // read only when this single is first resolved.
    single<InitTrackingApi> {
        InitTrackingApiImpl(
            "https://noti-{{region}}.adsdk.example/adsdk/init",
            applicationPackageName(),
            ClientHolder.client.value
        )
    }
    single<InitApi> {
        InitApiImpl(
            get(),
            get(),
            get(),
            "1.6.0",
            "https://sdkapi.dsp-api.example/sdkapiserver/v1",
            5000L,
            HttpClient()
        )
    }
    // singleOf injects every constructor parameter from the graph.
    singleOf(::InitServiceImpl) { bind<InitService>() }
}
