/*
 * Loads oracle settings once in a background coroutine. It logs the start and reads the first
 * remote settings as an early value. It then refreshes through the oracle client, with retries and
 * delay set by whether that value existed. On success it re-reads the settings flow and logs
 * completion; on failure it maps the network error to an error type and logs it. tryAwait waits up
 * to five seconds for a running load and returns whatever settings are stored, which may be null.
 */
package com.brivirel.scanner.bsplibs.oracle

import com.brivirel.scanner.logging.EventLogger
import com.brivirel.scanner.logging.StandardPicoEvent
import com.brivirel.scanner.logging.internal.CompositeLogger
import com.dormevan.core.functional.Left
import com.dormevan.core.functional.Right
import com.dormevan.core.serialization.ValueMap
import com.dormevan.experiments.remote.RemoteSettingsProvider
import com.dormevan.experiments.remote.extensions.firstSettings
import com.dormevan.networking.NetworkError
import com.dormevan.oracle.OracleListener
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.ext.ConnectionErrorType
import com.dormevan.pico.ext.HttpErrorType
import com.dormevan.pico.ext.OtherErrorType
import com.dormevan.pico.ext.ServerErrorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

internal class GetOracleSettingsUseCaseImpl(
    private val remoteExperiments: RemoteSettingsProvider,
    private val logger: EventLogger,
    private val oracleClient: OracleListener,
    private val scope: CoroutineScope = GlobalScope,
) : OracleStore {
    /**
     * Written by the initialization coroutine and read by tryAwait; it is null until remote or
     * refreshed settings are mapped.
     */
    var settings: OracleSettings? = null
    private var initializeJob: Job? = null

    /**
     * Starts the fetch at most once; later calls return while a job exists.
     */
    override fun initialize() {
        if (initializeJob != null) {
            // avoid multiple initializations
            return
        }
        initializeJob = scope.launch {
            (logger as CompositeLogger).log(StandardPicoEvent(PicoEvent.create("setup_started", ValueMap())))
            // A null result leaves settings null, which selects the longer retry plan below.
            val remoteSettings = remoteExperiments.firstSettings<OracleSettingsEntity>()
            settings = remoteSettings?.let(::toOracleSettings)
            // Fewer retries and a shorter timeout when settings are already available
            val (retry, delay) = if (settings != null) {
                1 to 5.seconds
            } else {
                3 to 10.seconds
            }
            val result = (oracleClient as OracleResponseStoreImpl).tryRefresh(
                retry = retry,
                delay = delay,
            )
            if (result is Right) {
                // After a refresh succeeds, the first value from settingsFlow is mapped and
                // stored.
                // Without remote settings, an empty entity supplies the defaults.
                settings = toOracleSettings(remoteExperiments.settingsFlow.first() as? OracleSettingsEntity ?: OracleSettingsEntity())
                logger.log(StandardPicoEvent(PicoEvent.create("setup_completed", ValueMap())))
            }
            // Timeout and JsonParsingError both become OtherErrorType, so their logged error codes
            // are the same.
            val mappedResult = when (result) {
                is Left -> Left(
                    when (result.error) {
                        is NetworkError.IOError -> ConnectionErrorType
                        is NetworkError.Timeout -> OtherErrorType
                        is NetworkError.Unknown -> ServerErrorType
                        is NetworkError.JsonParsingError -> OtherErrorType
                        is NetworkError.HttpError -> HttpErrorType
                    },
                )

                is Right -> result
            }
            if (mappedResult is Left) {
                val errorData = ValueMap()
                errorData.putString("errorCode", mappedResult.error.code)
                logger.log(StandardPicoEvent(PicoEvent.create("setup_failed", errorData)))
            }
        }
    }

    override suspend fun tryAwait(): OracleSettings? {
        val job = initializeJob
        // If the job has finished or never started, this returns right away; after a timeout it
        // also returns what is stored, possibly the early remote value.
        if (job != null && job.isActive) {
            // wait at most 5 seconds for the running initialization
            withTimeoutOrNull(5.seconds) {
                initializeJob?.join()
            }
        }
        return settings
    }

    // Non-null view of the entity: null fields become empty or false.
    private fun toOracleSettings(entity: OracleSettingsEntity) = OracleSettings(
        webPaywalls = entity.webPaywalls.orEmpty(),
        isPlayfulPaywallEnabled = entity.isPlayfulPaywallEnabled ?: false,
        playfulPaywallProductIds = entity.playfulPaywallProductIds.orEmpty(),
        isInAppTrackingEnabled = entity.isInAppTrackingEnabled ?: false
    )

    /**
     * Unlike tryAwait, this waits with no time limit. runCatching turns cancellation of the
     * waiting coroutine into a failed Result, and a missing job gives success with null.
     */
    suspend fun tryWaitForInitialization(): Result<Unit?> {
        return runCatching {
            initializeJob?.join()
        }
    }
}
