/*
 * Turns each send decision from a flow into the uploader that should be running. Whatever uploader
 * the SpiderSenseImpl holds is stopped first. Only an Upload decision then builds a replacement
 * from that object's storage, uploader config and a sampler for the decision's rules, starts it
 * and stores it back in the same field.
 */
package com.dormevan.spidersense.domain.internal

import com.dormevan.core.utils.ExponentialBackoffStrategy
import com.dormevan.spidersense.domain.entities.SendDecision
import com.dormevan.spidersense.domain.entities.Upload
import com.dormevan.spidersense.domain.uploader.internal.ResettableTimer
import com.dormevan.spidersense.domain.uploader.internal.UploadCallbacks
import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector(private val spiderSense: SpiderSenseImpl) : FlowCollector<SendDecision> {
    override suspend fun emit(value: SendDecision) {
        val decision = value

        // if there is an uploader alive, tell it to stop uploading
        spiderSense.uploader?.stop()

        // Any decision other than Upload returns here, so the stopped uploader stays in the field
        // and nothing uploads until a later Upload arrives.
        when (decision) {
            is Upload -> {
                val sampler = spiderSense.samplingProvider(decision.rules)
                // The batch timer uses the decision's interval, or 10000 ms when that is null, and
                // takes its backoff bounds from the config.
                spiderSense.uploader = UploadCallbacks(
                    spiderSense.storageManager,
                    spiderSense.uploaderConfig.batchSize,
                    spiderSense.uploaderConfig.configurationProvider,
                    spiderSense.uploaderConfig.networkClient,
                    ResettableTimer(
                        decision.sendNextBatchIntervalMillis ?: 10000L,
                        ExponentialBackoffStrategy(
                            spiderSense.uploaderConfig.initialBackoffMillis,
                            spiderSense.uploaderConfig.maxBackoffMillis,
                            spiderSense.uploaderConfig.backoffMultiplier
                        )
                    ),
                    spiderSense.uploaderConfig.dispatcherProvider,
                    TrackInternalErrorHandler(spiderSense),
                    sampler,
                    decision.userId,
                    decision.shouldBackendSample,
                    spiderSense.uploaderConfig.logger
                ).apply { start() }
            }

            else -> return
        }
    }
}
