package com.brivirel.scanner.bsplibs.oracle

import com.brivirel.scanner.logging.EventLogger
import com.dormevan.experiments.remote.RemoteSettingsProvider
import com.dormevan.oracle.OracleListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

internal class GetOracleSettingsUseCaseImpl(
    private val remoteExperiments: RemoteSettingsProvider,
    private val oracleClient: OracleListener,
    private val logger: EventLogger
) : GetOracleSettingsUseCase {

    var settings: OracleSettings? = null

    private var initializeJob: Job? = null

    /**
     * Starts the fetch at most once; later calls return while a job exists, even a finished one.
     */
    override fun initialize() {
        if (initializeJob != null) {
            // avoid multiple initializations
            return
        }
        initializeJob = GlobalScope.launch {
            // Without remote settings, an empty entity supplies the defaults.
            val entity = remoteExperiments.getSettings(OracleSettingsEntity::class.java) ?: OracleSettingsEntity()
            settings = OracleSettings(
                webPaywalls = entity.webPaywalls.orEmpty(),
                isPlayfulPaywallEnabled = entity.isPlayfulPaywallEnabled ?: false,
                playfulPaywallProductIds = entity.playfulPaywallProductIds.orEmpty()
            )
        }
    }

    /**
     * Returns null if initialize was never called or the fetch outlasts the 5-second wait.
     */
    override suspend fun tryAwait(): OracleSettings? {
        val job = initializeJob
        if (job != null && job.isActive) {
            // wait at most 5 seconds for the running initialization
            withTimeoutOrNull(5.seconds) {
                initializeJob?.join()
            }
        }
        return settings
    }
}
