/*
 * Reacts to each PollResult by running the current uploader's worker, if there is one. For Upload
 * results only, it then replaces spiderSense.uploader with a new UploaderImpl and schedules it.
 * Backoff, endpoint and dispatcher settings come from the upload scheduler, while rules, user id,
 * sampling and batch interval come from the poll result.
 */
package com.dormevan.spidersense.domain.internal

import com.dormevan.core.utils.BackoffPolicy
import com.dormevan.spidersense.data.storageManager.internal.DebugEventStorage
import com.dormevan.spidersense.domain.entities.PollResult
import com.dormevan.spidersense.domain.entities.Upload
import com.dormevan.spidersense.domain.uploader.internal.BackoffDelayProvider
import com.dormevan.spidersense.domain.uploader.internal.UploadPipeline
import com.dormevan.spidersense.domain.uploader.internal.UploaderImpl
import kotlinx.coroutines.flow.FlowCollector

internal class PollCollector(private val spiderSense: SpiderSenseImpl) : FlowCollector<PollResult> {
    override suspend fun emit(value: PollResult) {
        // This runs before the type check, so every result, Upload or not, drives the existing
        // worker, and a null uploader skips it.
        spiderSense.uploader?.let { (it as UploaderImpl).worker.run() }
        if (value is Upload) {
            val throttler = spiderSense.throttlerSampler(value.rules)
            // These casts throw ClassCastException unless the scheduler is an UploadPipeline and
            // the storage manager is a DebugEventStorage.
            val scheduler = spiderSense.uploadScheduler as UploadPipeline
            val storage = spiderSense.storageManager as DebugEventStorage
            val errorHandler = PollErrorHandler(spiderSense)
            // A null sendNextBatchIntervalMillis gives 10000 ms between batches, and schedule()
            // runs inside apply, before the assignment.
            spiderSense.uploader = UploaderImpl(
                logSender = storage,
                maxBatchSize = scheduler.maxBatchSize,
                endpoint = scheduler.endpoint,
                networkHandler = scheduler.networkHandler,
                backoffDelayProvider = BackoffDelayProvider(
                    intervalBetweenBatchesInMillis = value.sendNextBatchIntervalMillis ?: 10000L,
                    backoffPolicy = BackoffPolicy(
                        initialDelay = scheduler.initialBackoffMillis,
                        maxDelay = scheduler.maxBackoffMillis,
                        growFactor = scheduler.backoffMultiplier
                    )
                ),
                uploadBlockingDispatcher = scheduler.dispatcher,
                errorHandler = errorHandler,
                throttler = throttler,
                userId = value.userId,
                shouldBackendSample = value.shouldBackendSample,
                debugTrackerSchedule = scheduler.heartbeatController
            ).apply {
                this.worker.schedule()
            }
        }
    }
}
