/*
 * Defines two Koin modules for the SDK's internal services: one binds device, app, network,
 * screen, time, audio, ad-data and proto-encoding implementations to their interfaces, and one
 * provides a preferences DataStore. Koin resolves each implementation's constructor parameters
 * from the same graph, so these modules must be loaded together with whatever supplies those
 * dependencies.
 */
package com.moloco.sdk.koin.modules

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.moloco.sdk.internal.services.AdDataService
import com.moloco.sdk.internal.services.AdDataServiceImpl
import com.moloco.sdk.internal.services.AndroidDeviceInfoService
import com.moloco.sdk.internal.services.AppInfoService
import com.moloco.sdk.internal.services.AppInfoServiceImpl
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.internal.services.AudioServiceImpl
import com.moloco.sdk.internal.services.DataStoreService
import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.internal.services.NetworkInfoService
import com.moloco.sdk.internal.services.NetworkInfoServiceImpl
import com.moloco.sdk.internal.services.PreferencesDataStoreServiceImpl
import com.moloco.sdk.internal.services.ScreenInfoService
import com.moloco.sdk.internal.services.ScreenInfoServiceImpl
import com.moloco.sdk.internal.services.TimeProviderService
import com.moloco.sdk.internal.services.TimeProviderServiceImpl
import com.moloco.sdk.internal.services.proto.ProtoEncoderService
import com.moloco.sdk.internal.services.proto.ProtoEncoderServiceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

private val AndroidServicesModule = module {

    // factoryOf builds a new instance on every injection, so these services hold no state shared
    // between consumers; bind lets callers ask for the interface rather than the implementation.
    factoryOf(::AppInfoServiceImpl) {
        bind<AppInfoService>()
    }

    factoryOf(::NetworkInfoServiceImpl) {
        bind<NetworkInfoService>()
    }

    factoryOf(::AndroidDeviceInfoService) {
        bind<DeviceInfoService>()
    }

    factoryOf(::ScreenInfoServiceImpl) {
        bind<ScreenInfoService>()
    }

    factoryOf(::TimeProviderServiceImpl) {
        bind<TimeProviderService>()
    }

    factoryOf(::ProtoEncoderServiceImpl) {
        bind<ProtoEncoderService>()
    }

    factoryOf(::AdDataServiceImpl) {
        bind<AdDataService>()
    }

    factoryOf(::AudioServiceImpl) {
        bind<AudioService>()
    }
}

private const val MOLOCO_SDK_PREFERENCES_NAME = "moloco_sdk_preferences"

private val StorageModule = module {
    // Kept as a single because DataStore allows only one active instance per file; a factory here
    // would open the same file more than once.
    single<DataStoreService> {
        val storageProvider = PreferenceDataStoreFactory.create {
            // androidContext() needs Koin to have been started with an Android context.
            androidContext().preferencesDataStoreFile(MOLOCO_SDK_PREFERENCES_NAME)
        }

        PreferencesDataStoreServiceImpl(storageProvider)
    }
}

/**
 * Public getters expose the private module values.
 */
val androidServicesModule: Module
    get() = AndroidServicesModule

val storageModule: Module
    get() = StorageModule
