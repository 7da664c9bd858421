package com.dormevan.spidersense.domain.uploader.internal

import com.dormevan.core.coroutines.TaskOutcome
import com.dormevan.core.logging.Logger
import com.dormevan.spidersense.data.storageManager.internal.EventStorage
import com.dormevan.spidersense.domain.entities.CompleteDebugEvent
import com.dormevan.spidersense.domain.entities.SpiderSenseError
import com.dormevan.spidersense.domain.network.NetworkClient
import com.dormevan.spidersense.domain.network.entities.DebugEventForBackend
import com.dormevan.spidersense.domain.sampling.EventSampler
import com.dormevan.spidersense.domain.uploader.Uploader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The uploader of one send decision: runs the upload task, waits as the timer says after each
 * run (the batch interval, or the backoff while retrying), and runs it again until stopped. The
 * task reports its errors and its last outcome here.
 */
internal class UploadCallbacks(
    storage: EventStorage,
    batchSize: Int,
    sentAtProvider: () -> Number,
    networkClient: NetworkClient,
    private val timer: ResettableTimer,
    dispatcher: CoroutineDispatcher,
    val onError: (SpiderSenseError) -> Unit,
    sampler: EventSampler,
    userId: String,
    shouldBackendSample: Boolean,
    logger: Logger
) : Uploader {
    var state: TaskOutcome? = null

    private val task = PeriodicEventUploadTask(
        storage, batchSize, logger, sampler, userId, sentAtProvider, networkClient, shouldBackendSample, this
    )
    private val scope = CoroutineScope(dispatcher)
    private var job: Job? = null

    override fun start() {
        if (job != null) return
        job = scope.launch {
            while (isActive) {
                val outcome = task.run()
                delay(timer.nextDelay(outcome.delayConditioner))
            }
        }
    }

    override fun stop() {
        job?.cancel()
        job = null
    }
}

/** The event as the backend takes it. */
internal fun CompleteDebugEvent.toDebugEventForBackend() = DebugEventForBackend(
    id = id,
    severity = severity,
    categories = categories,
    description = description,
    errorCode = errorCode,
    info = info,
    createdAt = createdAt,
    isMetaEvent = isMetaEvent,
)
