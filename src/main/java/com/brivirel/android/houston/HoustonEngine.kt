/*
 * Chooses the config response the app starts with and keeps it current afterwards. start() reads
 * the stored track id and takes either the track-id path (network, then cache, then bundled asset)
 * or the distribution path. It caches the result and hands it on through onHoustonResponseReady.
 * Later, retrieveConfigAfterDelay and redistribute replace the config through
 * onHoustonResponseChanged. currentConfig, activeJob and mutex are shared between these paths.
 * Every response passes validate first, which throws when the merged JSON is invalid and drops
 * only the targeted part when that part alone is invalid.
 */
package com.brivirel.android.houston

import com.brivirel.android.houston.log.HoustonLogReporter
import com.brivirel.android.houston.network.ConnectionManager
import com.brivirel.android.houston.storage.HoustonResponse
import com.brivirel.android.houston.storage.cloud.DistributionRequest
import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.validation.HoustonConfigValidator as ConfigValidator
import com.brivirel.android.houston.storage.cloud.ConfigRequest
import com.brivirel.android.houston.storage.cloud.RedistributionRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import com.brivirel.device.info.location.RegionProvider
import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.sos.update
import com.google.firebase.perf.metrics.Trace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.everit.json.schema.ValidationException
import timber.log.Timber
import java.net.ConnectException
import java.net.SocketTimeoutException

/**
 * A getter, so the tag is set again on each use; Timber.tag applies only to the next log call.
 */
private val houstonLog: Timber.Tree
    get() = Timber.tag("Houston")

internal class HoustonEngine(
    val scope: CoroutineScope,
    private val abTestHost: HoustonListener,
    private val sessionTrigger: SessionTriggerDao,
    private val configSources: HoustonComponents,
    private val diskStorage: DiskHoustonStorage,
    private val validator: ConfigValidator,
    private val retryScheduler: HoustonObserver,
    private val logger: HoustonLogReporter
) : HoustonHandler {

    // Lets only one delayed refetch at a time compare, cache and hand on a config.
    private val mutex = Mutex()
    // onHoustonResponseReady clears this job, and retrieveConfigAfterDelay joins it before taking
    // the lock.
    var activeJob: Job? = null
    // The config last handed to the app. Its key is the track id that is fetched again, and its
    // merged JSON is what a refetch is compared against.
    private var currentConfig: HoustonResponse? = null

    private suspend fun requestConfig(ldTrackId: String) =
        ConfigRequest(configSources.config, configSources.networkClient, ldTrackId).execute(diskStorage)

    // Each source's exceptions are swallowed, so the next source is tried. Passing jsonType means
    // invalid network or cache configs are reported.
    suspend fun initiateStart(ldTrackId: String): HoustonResponse {
        houstonLog.d("Initiate app version start")
        val response = try {
            requestConfig(ldTrackId)
        } catch (e: Exception) {
            null
        }
        if (response != null) {
            try {
                return validate(response, jsonType = "app version request")
            } catch (e: Exception) {
                // fall back to the cached config
            }
        }

        diskStorage.fromCache()?.let { cached ->
            try {
                return validate(cached, jsonType = "cache")
            } catch (e: Exception) {
                // fall back to the bundled asset
            }
        }

        // There is no further fallback. A missing asset makes the non-null assertion throw a
        // NullPointerException.
        return diskStorage.fromAssets(ldTrackId)!!
    }

    // The cache is validated without jsonType, so an invalid cached config falls through without
    // being reported.
    suspend fun loadReserveInitialConfig(ldTrackId: String?): HoustonResponse {
        try {
            diskStorage.fromCache()?.let { cached ->
                return validate(cached)
            }
        } catch (e: Exception) {
            // fall back to the bundled asset
        }

        // The stored id wins, then the argument, then the fixed id. For example, with nothing
        // stored and null passed in, "YYA00001" is used.
        val ldTrackId = diskStorage.settings.getLdTrackId() ?: ldTrackId ?: "YYA00001"
        return diskStorage.fromAssets(ldTrackId)!!
    }

    suspend fun initiateDistributionStart(): HoustonResponse? {
        houstonLog.d("Initiate distribution start")
        val distributionResponse = try {
            DistributionRequest(configSources.config, configSources.networkClient).execute(diskStorage)
        } catch (e: Exception) {
            // The failure is mapped to a trace reason. For example, a ConnectException becomes
            // "no_internet" and any other exception becomes "other_internet_error".
            val reason = when (e) {
                is ConnectException -> "no_internet"
                is SocketTimeoutException -> "request_timeout"
                else -> "other_internet_error"
            }
            // A null trace skips the attribute, but finishTrace is still called.
            logger.trace?.putAttribute("reason", reason)
            logger.finishTrace()
            null
        }
        if (distributionResponse != null) {
            return try {
                validate(distributionResponse, jsonType = "distribution request")
            } catch (e: Exception) {
                // An invalid distribution config falls back to the bundled asset of the key the
                // server returned.
                diskStorage.fromAssets(distributionResponse.key)
            }
        }

        //nothing from cloud, try to use from assets
        return diskStorage.fromAssets("YYA00001")
    }

    // Unlike initiateStart, this path has no cache step: it tries the network and then the asset.
    suspend fun initiateLegacyStart(ldTrackId: String): HoustonResponse? {
        houstonLog.d("Initiate legacy start")
        val networkResponse = try {
            requestConfig(ldTrackId)
        } catch (e: Exception) {
            null
        }
        // The trace is finished for this id whether or not the network request succeeded.
        if (ldTrackId == "YYA00001") {
            logger.trace?.putAttribute("reason", "legacy_ldtrackid")
            logger.finishTrace()
        }

        if (networkResponse == null) {
            return diskStorage.fromAssets(ldTrackId)
        }

        return try {
            validate(networkResponse, jsonType = "app version request")
        } catch (e: Exception) {
            diskStorage.fromAssets(ldTrackId)
        }
    }

    // Stores the config, parses it off the calling thread on Dispatchers.Default, and then
    // notifies the host. It also emits an attribution carrying isStart.
    suspend fun onHoustonResponseReady(houstonResponse: HoustonResponse, isStart: Boolean) {
        houstonLog.d("Initial config \"%s\":%s", houstonResponse.key, houstonResponse.targeted ?: houstonResponse.merged)
        activeJob = null
        currentConfig = houstonResponse
        val clientHierarchy = withContext(Dispatchers.Default) {
            houstonResponse.toClientHierarchy(this@HoustonEngine)
        }
        abTestHost.onConfigReady(houstonResponse.key, clientHierarchy)
        update(clientHierarchy)
        sessionTrigger.attributionSubject.onNext(SimpleAttribution(houstonResponse.key, isStart))
    }

    // Same hand-off as onHoustonResponseReady, except the host gets onConfigUpdated, no
    // attribution is emitted and activeJob is left unchanged.
    suspend fun onHoustonResponseChanged(houstonResponse: HoustonResponse) {
        houstonLog.d("Config updated: %s", houstonResponse.targeted ?: houstonResponse.merged)
        currentConfig = houstonResponse
        val clientHierarchy = withContext(Dispatchers.Default) {
            houstonResponse.toClientHierarchy(this@HoustonEngine)
        }
        abTestHost.onConfigUpdated(clientHierarchy)
        update(clientHierarchy)
    }

    fun forceConfigRetrieval() {
        // Fire-and-forget: the refetch runs in scope after 3000 ms, and this call returns at once.
        scope.launch { retrieveConfigAfterDelay(3000L) }
    }

    /**
     * The first start: the stored track id's config (network, cache, then bundled asset), else the server's
     * distribution; the result is cached and handed to the app.
     */
    suspend fun start() {
        diskStorage.migrateSubLdTrack()
        val ldTrackId = diskStorage.settings.getLdTrackId()
        // Only the distribution branch can yield null, so only that branch reaches the reserve
        // config.
        val response = if (ldTrackId != null) initiateStart(ldTrackId) else initiateDistributionStart()
            ?: loadReserveInitialConfig(null)
        // The config is cached before it is handed on.
        diskStorage.toCache(response)
        onHoustonResponseReady(response, isStart = true)
    }

    /** The region that the device info stores goes to the Houston settings, which the targeting reads. */
    suspend fun trackRegion() {
        val regions = RegionProvider()
        // collect handles each emitted region, including null. The call does not return while the
        // flow stays open.
        regions.store.data.map { it[regions.regionKey] }.collect { diskStorage.setRegion(it) }
    }

    /** After the delay, the config of the current track id is fetched again; a changed config is handed on. */
    suspend fun retrieveConfigAfterDelay(delayMillis: Long) {
        delay(delayMillis)
        activeJob?.join()
        mutex.withLock {
            // With no config yet there is no key, so no request is made.
            val key = currentConfig?.key ?: return
            val response = try {
                // No jsonType is passed, so an invalid refetched config is not reported; it just
                // ends the refetch.
                validate(requestConfig(key))
            } catch (e: Exception) {
                houstonLog.d("No new config: %s", e.message)
                return
            }
            // Only the merged JSON strings are compared. A change in the targeted part alone is
            // neither cached nor handed on.
            if (response.merged.toString() != currentConfig?.merged?.toString()) {
                diskStorage.toCache(response)
                onHoustonResponseChanged(response)
            }
        }
    }

    /** A redistribution asked by a trigger: the server's answer for the attributes becomes a sub track. */
    suspend fun redistribute(attributes: Map<*, *>?) {
        // Keys are stringified and null values become "". For example, {"plan": null} becomes
        // {"plan": ""}.
        val params = attributes.orEmpty().entries.associate { (k, v) -> k.toString() to (v ?: "") }
        val response = try {
            // A null result from execute ends the redistribution with no change.
            validate(RedistributionRequest(configSources.config, configSources.networkClient).execute(diskStorage, params)
                ?: return, jsonType = "redistribution request")
        } catch (e: Exception) {
            houstonLog.d("Redistribution failed: %s", e.message)
            return
        }
        // Stored through toCacheRedistribute instead of toCache.
        diskStorage.toCacheRedistribute(response)
        onHoustonResponseChanged(response)
    }

    /** The app's segment config parsed from the response (its targeted form when there is one). */
    private fun HoustonResponse.toClientHierarchy(engine: HoustonEngine): SegmentConfig =
        engine.retryScheduler.parse(targeted ?: merged)

    // The merged JSON must validate, or the exception is rethrown. An invalid targeted part is
    // reported and dropped. Reports are sent only when jsonType is given, and they use the first
    // causing exception's message, falling back to the exception's own message.
    @Throws(ValidationException::class)
    suspend fun validate(houstonResponse: HoustonResponse, jsonType: String? = null): HoustonResponse {
        try {
            validator.validate(houstonResponse.merged)
        } catch (ex: ValidationException) {
            if (jsonType != null) {
                val errorMessage = ex.causingExceptions.firstOrNull()?.message ?: ex.message.orEmpty()
                logger.reportInvalidConfig(errorMessage, jsonType, houstonResponse.merged.toString())
            }

            throw ex
        }

        houstonResponse.targeted?.apply {
            try {
                validator.validate(this)
            } catch (ex: ValidationException) {
                if (jsonType != null) {
                    val errorMessage = ex.causingExceptions.firstOrNull()?.message ?: ex.message.orEmpty()
                    logger.reportInvalidConfig(errorMessage, jsonType, this.toString())
                }

                // Example: with a valid merged part and an invalid targeted part, the copy has
                // targeted = null, so the client hierarchy is parsed from the merged JSON.
                return HoustonResponse(key = houstonResponse.key, json = houstonResponse.json, merged = houstonResponse.merged, targeted = null)
            }
        }

        return houstonResponse
    }
}
