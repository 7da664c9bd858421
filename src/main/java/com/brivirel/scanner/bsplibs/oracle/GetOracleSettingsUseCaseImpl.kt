package com.brivirel.scanner.bsplibs.oracle

import com.brivirel.scanner.logging.EventLogger
import com.dormevan.core.functional.Left
import com.dormevan.core.functional.Right
import com.dormevan.core.serialization.ValueMap
import com.dormevan.experiments.remote.RemoteSettingsProvider
import com.dormevan.experiments.remote.extensions.firstSettings
import com.dormevan.networking.ConnectionError
import com.dormevan.networking.HttpError
import com.dormevan.networking.ParsingError
import com.dormevan.networking.ServerError
import com.dormevan.networking.TimeoutError
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.ext.ConnectionErrorType
import com.dormevan.pico.ext.HttpErrorType
import com.dormevan.pico.ext.OtherErrorType
import com.dormevan.pico.ext.ServerErrorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

internal class GetOracleSettingsUseCaseImpl(
    private val remoteExperiments: RemoteSettingsProvider,
    private val logger: EventLogger,
    private val oracleClient: OracleResponseStoreImpl,
    private val scope: CoroutineScope,
) {
    private var settings: PaywallConfig? = null
    private var initializeJob: Job? = null

    fun initialize() {
        initializeJob = scope.launch {
            com.pubmatic.sdk.video.vastmodels.b.throw_(logger, org.slf4j.helpers.c_2.O(PicoEvent.Companion, "setup_started", ValueMap()))
            val remoteSettings = remoteExperiments.firstSettings()
            remoteSettings?.let(OracleSettingsMapper::toPaywallSettings)
            // Fewer retries and a shorter timeout when settings are already available
            val (retry, delay) = if (settings != null) {
                1 to 5.seconds
            } else {
                3 to 10.seconds
            }
            val result = oracleClient.tryRefresh(
                retry = retry,
                delay = delay,
            )
            if (result is Right) {
                // After a refresh succeeds, the first value from settingsFlow is mapped and
                // stored.
                settings = OracleSettingsMapper.toPaywallSettings(remoteExperiments.settingsFlow.first())
                com.pubmatic.sdk.video.vastmodels.b.throw_(logger, org.slf4j.helpers.c_2.O(PicoEvent.Companion, "setup_completed", ValueMap()))
            }
            // Each network error becomes an event error type. Timeout and parsing errors both map
            // to OtherErrorType.
            val mappedResult = when (result) {
                is Left -> Left(
                    when (result.value) {
                        is ConnectionError -> ConnectionErrorType
                        is TimeoutError -> OtherErrorType
                        is ServerError -> ServerErrorType
                        is ParsingError -> OtherErrorType
                        is HttpError -> HttpErrorType
                    },
                )

                is Right -> result
            }
            if (mappedResult is Left) {
                val errorData = ValueMap()
                // The mapped type's code is sent as errorCode with setup_failed.
                errorData.map.putAll(linkedMapOf("errorCode" to mappedResult.value.code))
                com.pubmatic.sdk.video.vastmodels.b.throw_(logger, org.slf4j.helpers.c_2.O(PicoEvent.Companion, "setup_failed", errorData))
            }
            // Clearing the job makes later waits return at once.
            initializeJob = null
        }
    }

    /**
     * With no job running this succeeds right away. An exception from join is returned as a
     * failure instead of being thrown.
     */
    suspend fun tryWaitForInitialization(): Result<Unit?> {
        return runCatching {
            initializeJob?.join()
        }
    }
}
