package com.dormevan.spidersense.domain.configuration.internal

import com.brivirel.scanner.documents.utils.toSpiderSenseError
import com.dormevan.core.functional.Either
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.successOrNull
import com.dormevan.spidersense.domain.configuration.Configuration
import com.dormevan.spidersense.domain.entities.ConfigurationFlowType
import com.dormevan.spidersense.domain.entities.NoUpload
import com.dormevan.spidersense.domain.entities.Rule
import com.dormevan.spidersense.domain.entities.SpiderSenseError
import com.dormevan.spidersense.domain.entities.SpiderSenseError.Severity.CRITICAL
import com.dormevan.spidersense.domain.entities.SpiderSenseError.Type.IO
import com.dormevan.spidersense.domain.entities.Upload
import com.dormevan.spidersense.domain.internal.DeviceInfoProvider
import com.dormevan.spidersense.domain.network.SpiderSenseSettingsApi
import com.dormevan.spidersense.domain.network.entities.sampling.SpiderSenseServerSettings
import com.dormevan.spidersense.domain.network.internal.SettingsStore
import com.dormevan.spidersense.domain.uploader.repository.UserInfoManager
import com.google.mlkit.vision.common.internal.c_2
import com.pubmatic.sdk.video.vastmodels.b
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Manages the pulling of data from the server and ensures the expected behavious in failure cases.
 */
internal class SpiderSenseRuntimeConfigurationProviderImpl(
    private val userInfoManager: UserInfoManager,
    private val appInfoProvider: DeviceInfoProvider,
    private val settingsApi: SpiderSenseSettingsApi,
    private val settingsStore: SettingsStore,
    private val retryHandler: suspend () -> Boolean
) : Configuration {
    private val timeoutMillis = 5000L
    /**
     * 60 * 60 * 24 * 1000 = 86400000 ms. It is used only as the upper limit for the retry delay.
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

        // A missing user id is reported through the callback before setup returns null, so callers
        // see the error even though no configuration is produced.
        val userIdResult = userInfoManager.getUserId()
        if (userIdResult is EitherError) {
            callback(userIdResult.error)
        }
        val userId = when (userIdResult) {
            is EitherError -> return null
            is EitherSuccess -> userIdResult.value
        }

        // A device info error is passed on as is; only network errors are converted.
        val deviceInfo = appInfoProvider.getDeviceInfo()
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
            val updateResult = settingsStore.update(newSettings)
            if (updateResult is EitherError) {
                callback(
                    SpiderSenseError(
                        tag = "SpiderSenseSetupperImpl",
                        type = IO,
                        severity = CRITICAL,
                        description = "The data store raised an exception when trying to write settings.",
                        cause = updateResult.error
                    )
                )
            }
            // Fresh settings set shouldContinue to false and end the polling loop, even if writing
            // them to the store failed.
            return RuntimeConfiguration(
                upload = newSettings.let {
                    // nextUpload is the server interval times 1000, converted to Long after
                    // multiplying; an interval of 30 gives 30000.
                    Upload(
                        userId = userId,
                        rules = b.implements_(it.rules),
                        noRules = false,
                        nextUpload = (it.sendNextBatchInterval * 1000).toLong()
                    )
                },
                shouldContinue = false
            )
        }

        // Only the error case reaches this point, because a successful fetch has already returned
        // above.
        val networkError = (maybeNewSettings as EitherError<SpiderSenseError>).error
        val readResult = settingsStore.read()
        if (readResult is EitherError) {
            callback(
                SpiderSenseError(
                    tag = "SpiderSenseSetupperImpl",
                    type = IO,
                    severity = CRITICAL,
                    description = "The data store raised an exception when trying to read settings.",
                    cause = readResult.error
                )
            )
        }
        // A failed read is treated the same as an empty store: the code falls through to the
        // defaults below.
        val cachedSettings = readResult.successOrNull()

        // Cached settings are used, but shouldContinue stays true so the server is polled again
        // later.
        if (cachedSettings != null) {
            callback(
                c_2.do_(networkError, true)
            )

            return RuntimeConfiguration(
                upload = cachedSettings.let {
                    Upload(
                        userId = userId,
                        rules = b.implements_(it.rules),
                        noRules = false,
                        nextUpload = (it.sendNextBatchInterval * 1000).toLong()
                    )
                },
                shouldContinue = true
            )
        } else {
            callback(c_2.do_(networkError, false))

            // With neither fresh nor cached settings, retryHandler chooses between an upload with
            // no rules and one that blocks uploads. Both keep polling.
            return if (retryHandler()) {
                RuntimeConfiguration(
                    upload = Upload(
                        userId = userId,
                        rules = emptyList(),
                        noRules = true,
                        nextUpload = null
                    ),
                    shouldContinue = true
                )
            } else {
                // A single rule with allowUpload set to false; nextUpload is null because there is
                // no server interval.
                RuntimeConfiguration(
                    upload = Upload(
                        userId = userId,
                        rules = listOf(Rule(allowUpload = false)),
                        noRules = false,
                        nextUpload = null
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
    ): Flow<ConfigurationFlowType> = flow {
        var delay = timeoutMillis
        var configuration = setup(callback)
        val runtimeConfiguration: ConfigurationFlowType =
            configuration?.upload ?: NoUpload
        // The first setup always emits exactly once, with NoUpload when there is no user id.
        emit(runtimeConfiguration)
        while (true) {
            // The loop ends only after a configuration with shouldContinue false. A null first
            // result keeps retrying.
            if (configuration != null && !configuration.shouldContinue) break
            delay(delay)
            // The delay starts at 5000 ms and is multiplied by 4 each round: 5000, 20000, 80000
            // and so on up to 81920000. After that it stays capped at 86400000 ms.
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
