/*
 * Loads and refreshes a setup response. Construction installs a security provider, clears the
 * active config in the background when the data store flags it, exposes the data store's response
 * flow as state and starts an observer on the main scope. tryRefresh clamps its retry count and
 * delay, logs whether a response is already cached, and downloads the setup through
 * retryWithDelay, passing each attempt the running total of time waited. It then hands the result
 * to the data store and a pending-reports loop. The data store must be an
 * OracleResponseDataStoreImpl, or the casts throw.
 */
package com.dormevan.oracle.impl

import android.content.Context
import com.dormevan.core.serialization.ValueMap
import com.dormevan.core.functional.Result
import com.dormevan.networking.NetworkError
import com.dormevan.oracle.OracleResponseStore
import com.dormevan.oracle.OracleService
import com.dormevan.oracle.models.OracleResponse
import com.dormevan.providerInstaller.SecurityProviderInstaller
import com.dormevan.secretmenu.SecretMenu
import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.logger.LogEvent
import com.dormevan.spidersense.logger.extensions.ExtrasLogger
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

internal class OracleResponseStoreImpl(
    context: Context,
    private val oracle: OracleService,
    private val source: OracleResponseDataStore,
    private val spiderSense: SpiderSense,
    internal val secretMenu: SecretMenu?,
) : OracleResponseStore {

    private val scopedLogger = ExtrasLogger(spiderSense, listOf("oracle", "responseStore"))
    private val scope: CoroutineScope
    override val stateFlow: Flow<OracleResponse?>
    val pendingRequests: ArrayList<Any?>

    init {
        SecurityProviderInstaller.installSecurityProvider(context, spiderSense)

        // Only the first emitted value is checked, and invalidation runs only when it is true; any
        // exception is ignored, so construction goes on regardless.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                source.shouldActiveConfigBeInvalidated().take(1)
                    .filter { it }
                    .collect { source.invalidateActiveConfig() }
            } catch (e: Exception) {
            }
        }
        scope = CoroutineScope(Dispatchers.Main)
        pendingRequests = arrayListOf()
        // Throws ClassCastException if source is any other implementation.
        stateFlow = (source as OracleResponseDataStoreImpl).setupResponseFlow()
        // The stored setup's settings enable the secret menu for this device.
        scope.launch { OracleResponseStoreObserver(this@OracleResponseStoreImpl, spiderSense)() }
    }

    suspend fun tryRefresh(retry: Int, delay: Duration): Result<NetworkError<Any?>, OracleResponse> {
        // A count below 1 becomes 1, so 0 or -2 gives one attempt and 3 stays 3.
        val boxedRetries = if (retry < 1) 1 else retry
        val low = 0.5.toDuration(DurationUnit.SECONDS)
        // The retry delay never goes below half a second
        val retryDelay = if (delay >= low) delay else low
        // Suspends until the flow emits its first value; any non-null value counts as cached.
        val isSetupResponseCached = (source as OracleResponseDataStoreImpl).setupResponseFlow().first() != null
        val flatMap = ValueMap().apply {
            put("is_setup_response_cached", isSetupResponseCached)
        }
        val logEvent = LogEvent(
            category = listOf("downloadSetup"),
            description = "Download setup",
            info = flatMap
        )
        // Running total of waits, so if waits of 0.5 s and 0.5 s are passed in, the second
        // download gets 1 s.
        var accumulatedRetryDelay = 0.toDuration(DurationUnit.SECONDS)
        val result = retryWithDelay(
            retryDelay,
            boxedRetries,
            { scopedLogger.setLogger(logEvent) },
            { waited ->
                accumulatedRetryDelay += waited
                oracle.downloadSetup(logEvent, accumulatedRetryDelay)
            }
        )
        // Both launches run on the main scope, so tryRefresh returns without waiting for them.
        scope.launch { source.onSetupDownloaded(result) }
        // The registered reporters (Pico's) hear of each setup result.
        scope.launch { PendingReportsLoop(this@OracleResponseStoreImpl, result)() }
        return result
    }
}
