/*
 * Fetches upload settings from the server for the current user and turns them into a stream of
 * send decisions, falling back to stored settings or built-in defaults when fetching fails. The
 * private setup call reads the user id, then device info, then asks the network client for
 * settings. It writes a successful result to the settings store and reads from that store on
 * failure. The failures setup detects are passed to the caller's callback rather than thrown.
 * configurationFlow runs setup once, emits its result, and keeps re-running setup with a growing
 * delay until a fresh server fetch succeeds.
 */
package com.dormevan.spidersense.domain.configuration.internal

import com.brivirel.scanner.documents.utils.toSpiderSenseError
import com.dormevan.core.functional.Either
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.getOrNull
import com.dormevan.core.functional.runCatchingSuspend
import com.dormevan.core.serialization.ValueMap
import com.dormevan.spidersense.domain.configuration.Configuration
import com.dormevan.spidersense.domain.entities.SendDecision
import com.dormevan.spidersense.domain.entities.Skip
import com.dormevan.spidersense.domain.entities.Standard
import com.dormevan.spidersense.domain.entities.SpiderSenseError
import com.dormevan.spidersense.domain.entities.SpiderSenseError.Severity.CRITICAL
import com.dormevan.spidersense.domain.entities.SpiderSenseError.Type.IO
import com.dormevan.spidersense.domain.entities.Upload
import com.dormevan.spidersense.domain.internal.DeviceInfoProvider
import com.dormevan.spidersense.domain.network.NetworkClient
import com.dormevan.spidersense.domain.network.entities.sampling.SpiderSenseServerSettings
import com.dormevan.spidersense.domain.network.internal.SpiderSenseSettingsDataStoreImpl
import com.dormevan.spidersense.domain.sampling.internal.toSendPolicy
import com.dormevan.spidersense.domain.uploader.repository.UserInfoManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Manages the pulling of data from the server and ensures the expected behavious in failure cases.
 */
internal class SpiderSenseRuntimeConfigurationProviderImpl(
    private val userInfoManager: UserInfoManager,
    private val appInfoProvider: DeviceInfoProvider,
    private val settingsApi: NetworkClient,
    private val settingsStore: SpiderSenseSettingsDataStoreImpl,
    private val retryHandler: suspend () -> Boolean
) : Configuration {
    /**
     * Wait before the second setup; configurationFlow multiplies it by backoffMultiplier after
     * each wait.
     */
    private val timeoutMillis = 5000L
    /**
     * Equals 86,400,000 ms (one day) and is used only as the cap on the retry delay. Starting at
     * 5000 with factor 4, the waits run 5000, 20000, 80000 and so on up to 81,920,000, then stay
     * at 86,400,000.
     */
    private val cacheDurationMillis = 60L * 60L * 24L * 1000L
    private val backoffMultiplier = 4

    /**
     *     @param callback: A callback function called in case of setup error. In this situation the
     * method will return the current configuration based on the cached settings if available or the
     * default settings. Returns null if the user id isn't available.
     */
    private suspend fun setup(
        callback: (SpiderSenseError) -> Unit
    ): RuntimeConfiguration? {

        val userIdResult = userInfoManager.getUserId()
        // A missing user id is reported and ends setup with null before any network call is made.
        if (userIdResult is EitherError) {
            callback(userIdResult.error)
        }
        val userId = when (userIdResult) {
            is EitherError -> return null
            is EitherSuccess -> userIdResult.value
        }

        // A device info error is passed on as is; only network errors are converted.
        val deviceInfo = appInfoProvider.getDeviceInfo()
        // A device info failure skips the network call and is carried forward in place of a fetch
        // error. It is therefore the error later reported with the cached-settings flag.
        val maybeNewSettings: Either<SpiderSenseError, SpiderSenseServerSettings> = when (deviceInfo) {
            is EitherError -> deviceInfo
            is EitherSuccess -> {
                val response = settingsApi.retrieveSettings(
                    uuid = userId,
                    appVersion = deviceInfo.value.appVersion
                )
                when (response) {
                    is EitherError -> EitherError(
                        response.error.toSpiderSenseError("SpiderSenseSetupperImpl")
                    )
                    is EitherSuccess -> response
                }
            }
        }

        if (maybeNewSettings is EitherSuccess<SpiderSenseServerSettings>) {
            val newSettings = maybeNewSettings.value
            // A store write failure is reported, but it does not stop the fresh settings from
            // being used.
            val updateResult = runCatchingSuspend { settingsStore.update(newSettings) }
            if (updateResult is EitherError) {
                callback(
                    SpiderSenseError(
                        failingComponent = "SpiderSenseSetupperImpl",
                        type = IO,
                        severity = CRITICAL,
                        description = "The data store raised an exception when trying to write settings.",
                        throwable = updateResult.error
                    )
                )
            }
            // Fresh settings are the only result with shouldContinue false, so they are what ends
            // the retry loop.
            return RuntimeConfiguration(
                upload = newSettings.let {
                    // The interval is scaled by 1000 into the millisecond field, so a value of 30
                    // gives 30000.
                    Upload(
                        userId = userId,
                        rules = it.rules.map { rule -> rule.toSendPolicy() },
                        shouldBackendSample = false,
                        sendNextBatchIntervalMillis = (it.sendNextBatchInterval * 1000).toLong()
                    )
                },
                shouldContinue = false
            )
        }

        // The cast holds because the success case has already returned above.
        val networkError = (maybeNewSettings as EitherError<SpiderSenseError>).error
        val readResult = runCatchingSuspend { settingsStore.read() }
        if (readResult is EitherError) {
            callback(
                SpiderSenseError(
                    failingComponent = "SpiderSenseSetupperImpl",
                    type = IO,
                    severity = CRITICAL,
                    description = "The data store raised an exception when trying to read settings.",
                    throwable = readResult.error
                )
            )
        }
        // A read exception is reported above and then treated the same as having no cached
        // settings, because getOrNull yields null.
        val cachedSettings = readResult.getOrNull()

        // Stored settings keep the loop running, so that fresh settings can still replace them on
        // a later attempt.
        if (cachedSettings != null) {
            callback(
                networkError.withCachedSettingsInfo(true)
            )

            return RuntimeConfiguration(
                upload = cachedSettings.let {
                    Upload(
                        userId = userId,
                        rules = it.rules.map { rule -> rule.toSendPolicy() },
                        shouldBackendSample = false,
                        sendNextBatchIntervalMillis = (it.sendNextBatchInterval * 1000).toLong()
                    )
                },
                shouldContinue = true
            )
        } else {
            callback(networkError.withCachedSettingsInfo(false))

            // Without cached settings the choice rests on retryHandler. If it returns true, no
            // local rules are used and the backend samples; if false, a single Standard(false)
            // rule applies. Both cases keep retrying.
            return if (retryHandler()) {
                RuntimeConfiguration(
                    upload = Upload(
                        userId = userId,
                        rules = emptyList(),
                        shouldBackendSample = true,
                        sendNextBatchIntervalMillis = null
                    ),
                    shouldContinue = true
                )
            } else {
                RuntimeConfiguration(
                    upload = Upload(
                        userId = userId,
                        rules = listOf(Standard(false)),
                        shouldBackendSample = false,
                        sendNextBatchIntervalMillis = null
                    ),
                    shouldContinue = true
                )
            }
        }
    }

    /**
     * Returns a Flow of the upload configurations, repeating the setup with a growing delay
     * for as long as the last configuration asks to continue.
     */
    override fun configurationFlow(
        callback: (SpiderSenseError) -> Unit
    ): Flow<SendDecision> = flow {
        var delay = timeoutMillis
        // configuration holds the last non-null setup result and alone decides when the loop
        // stops.
        var configuration = setup(callback)
        val runtimeConfiguration: SendDecision =
            configuration?.upload ?: Skip.instance
        // The first setup always emits exactly once, with Skip when there is no user id.
        emit(runtimeConfiguration)
        while (true) {
            // A null configuration (no user id on the first try) never breaks the loop. Setup is
            // retried until a user id appears and fresh settings arrive.
            if (configuration != null && !configuration.shouldContinue) break
            delay(delay)
            // Each wait grows fourfold but never beyond one day.
            delay = (delay * backoffMultiplier).coerceAtMost(cacheDurationMillis)
            // Later setups without a configuration emit nothing and keep the last one.
            val newConfiguration = setup(callback)
            if (newConfiguration != null) {
                emit(newConfiguration.upload)
                configuration = newConfiguration
            }
        }
    }
}

/**
 * The setup's network error, saying whether cached settings were used in its place.
 */
private fun SpiderSenseError.withCachedSettingsInfo(usingCachedSettings: Boolean): SpiderSenseError =
    copy(additionalInfo = additionalInfo + ValueMap().apply { putBoolean("using_cached_settings", usingCachedSettings) })
