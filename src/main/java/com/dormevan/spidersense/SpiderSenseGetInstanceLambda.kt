/*
 * Assembles a new SpiderSenseImpl on each invoke. It wires a Retrofit API client, device info, a
 * DataStore of user info, a Room database of stored events, and a meta-event delay store with a
 * one-hour span. The network client serves both as the configuration's settingsApi and as the
 * uploader's transport. The device info provider feeds both the configuration and the event
 * processor. completeDebugEvent is given to the event processor to turn a tracked event and its
 * collected data into the stored record.
 */
package com.dormevan.spidersense

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.room.Room
import com.brivirel.scanner.di.AppConfig
import com.dormevan.core.coroutines.CoroutineDependencies
import com.dormevan.core.logging.LocalLogger
import com.dormevan.core.logging.Logger2
import com.dormevan.spidersense.data.eventprocessor.internal.EventProcessorDependencies
import com.dormevan.spidersense.data.storageManager.internal.CompleteDebugEventDatabase
import com.dormevan.spidersense.data.storageManager.internal.EventStorageManagerImpl
import com.dormevan.spidersense.data.userInfoManager.internal.UserInfoManagerImpl
import com.dormevan.spidersense.data.userInfoManager.internal.UserInfoSerializer
import com.dormevan.spidersense.domain.configuration.internal.SpiderSenseRuntimeConfigurationProviderImpl
import com.dormevan.spidersense.domain.entities.CompleteDebugEvent
import com.dormevan.spidersense.domain.entities.DebugEventData
import com.dormevan.spidersense.domain.internal.DeviceInfoProviderImpl
import com.dormevan.spidersense.domain.internal.MetaEventDelayDataStore
import com.dormevan.spidersense.domain.internal.SpiderSenseImpl
import com.dormevan.spidersense.domain.internal.dataStore
import com.dormevan.spidersense.domain.network.internal.CreateSettingsDataStore
import com.dormevan.spidersense.domain.network.internal.NetworkInterfaceImpl
import com.dormevan.spidersense.domain.network.internal.SpiderSenseMoshi
import com.dormevan.spidersense.domain.network.internal.SpiderSenseSettingsDataStoreImpl
import com.dormevan.spidersense.domain.network.retrofit.SpiderSenseApi
import com.dormevan.spidersense.domain.sampling.internal.SpiderSenseSamplerImpl
import com.dormevan.spidersense.domain.uploader.UploaderConfig
import com.dormevan.spidersense.domain.uploader.repository.CorruptionHandler
import com.dormevan.spidersense.domain.uploader.repository.RandomIdProvider
import com.dormevan.spidersense.domain.uploader.repository.UserInfoFileProvider
import com.dormevan.spidersense.logger.DebugEvent
import com.dormevan.spidersense.logger.extensions.failableOperation.TimestampProvider
import kotlin.time.Duration.Companion.hours
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds SpiderSense: the event processor over the device info and the local Room queue, the
 * user id store, the setup poller over the backend's sampling settings, and the uploads.
 */
internal class SpiderSenseGetInstanceLambda(
    private val config: AppConfig,
    private val context: Context,
    private val okHttpClient: OkHttpClient
) : () -> SpiderSense {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): SpiderSense {
        val logger = Logger2("SpiderSense")
        // The base URL comes from the app.server.url system property when it is set, otherwise the
        // default below. Requests go through the injected OkHttpClient, with bodies converted by
        // SpiderSense's Moshi instance.
        val api = Retrofit.Builder()
            .baseUrl(System.getProperty("app.server.url") ?: "https://api.spidersense.example/")
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(SpiderSenseMoshi.moshi))
            .build()
            .create(SpiderSenseApi::class.java)
        // Built with the app id from AppConfig; this one instance is passed as settingsApi and
        // into UploaderConfig.
        val networkClient = NetworkInterfaceImpl(config.appId, api)
        val deviceInfoProvider = DeviceInfoProviderImpl(context)
        // User info lives in the DataStore file from UserInfoFileProvider. When that file cannot
        // be read, ReplaceFileCorruptionHandler replaces it with the value CorruptionHandler
        // builds from the exception.
        val userInfoManager = UserInfoManagerImpl(
            DataStoreFactory.create(
                serializer = UserInfoSerializer,
                corruptionHandler = ReplaceFileCorruptionHandler { CorruptionHandler(it) as UserInfo },
                produceFile = UserInfoFileProvider(context)
            )
        )
        // With fallbackToDestructiveMigration, Room drops and recreates the tables when the schema
        // version changes without a migration, so stored events are lost instead of the open
        // failing.
        val database = Room.databaseBuilder(context, CompleteDebugEventDatabase::class.java, "spidersense_database")
            .fallbackToDestructiveMigration()
            .build()
        // The checker is also stored in the static instance; each invoke overwrites it with the
        // newest checker.
        val eventDelayChecker = MetaEventDelayDataStore(context.dataStore, 1.hours)
        MetaEventDelayDataStore.instance = eventDelayChecker

        // failureReporter only logs a warning, so an operation ended without being begun, or begun
        // twice, does not throw. samplingProvider treats null rules as an empty list. retryHandler
        // is the app's sendEventsFilter used as a suspending predicate.
        return SpiderSenseImpl(
            failureReporter = { logger.log(LocalLogger.LogLevel.WARNING, "A failable operation was ended without being begun, or begun twice.") },
            logger = logger,
            storageManager = EventStorageManagerImpl(database.getDaos(), TimestampProvider),
            configuration = SpiderSenseRuntimeConfigurationProviderImpl(
                userInfoManager = userInfoManager,
                appInfoProvider = deviceInfoProvider,
                settingsApi = networkClient,
                settingsStore = SpiderSenseSettingsDataStoreImpl(lazy(CreateSettingsDataStore(context))),
                retryHandler = config.sendEventsFilter as suspend () -> Boolean
            ),
            eventProcessorDependencies = EventProcessorDependencies(
                RandomIdProvider,
                TimestampProvider,
                ::completeDebugEvent,
                deviceInfoProvider,
                logger
            ),
            uploaderConfig = UploaderConfig(networkClient, logger),
            samplingProvider = { rules -> SpiderSenseSamplerImpl(rules ?: emptyList<Any>()) },
            coroutineDependencies = CoroutineDependencies(),
            eventDelayChecker = eventDelayChecker,
            userInfoManager = userInfoManager
        )
    }

    /** The stored form of a tracked event: the event with its id, time, device, info and flags. */
    private fun completeDebugEvent(event: DebugEvent, data: DebugEventData) = CompleteDebugEvent(
        id = data.id,
        severity = event.severity.name.lowercase(),
        categories = event.category,
        description = event.description,
        errorCode = event.errorCode,
        info = data.additionalInfo + event.info.values + ("device_info" to with(data.deviceInfo) {
            // Device info is nested under the single key device_info. Because map plus map lets
            // later entries win, an event's own info key replaces an additional-info key of the
            // same name. Any device_info key from either source is replaced by this map.
            mapOf(
                "app_version" to appVersion,
                "app_build_number" to appBuildNumber,
                "device_model" to deviceModel,
                "os_version" to osVersion,
                "locale" to locale,
                "region" to region
            )
        }),
        createdAt = data.createdAt,
        isMetaEvent = data.isMetaEvent,
        isSpoonerEvent = data.isSpoonerEvent,
        isPremiumUserEvent = data.isPremiumUserEvent,
        userExperiments = data.userExperiments
    )
}
