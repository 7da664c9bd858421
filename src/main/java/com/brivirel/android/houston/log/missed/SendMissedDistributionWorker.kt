/*
 * WorkManager job that sends the reason string written by HoustonLogReporter.finishTrace through
 * MissedDistributionRequest, using the config and network client from HoustonComponents.instance.
 * A missing reason fails at once, and uninitialized components give a retry. A request that throws
 * is retried while runAttemptCount is below MAX_RUN_ATTEMPTS, then fails.
 */
package com.brivirel.android.houston.log.missed

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.brivirel.android.houston.HoustonComponents
import timber.log.Timber

private const val TAG = "Houston"

/**
 * Sends missed distribution report to the server.
 */
internal class SendMissedDistributionWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val reason = inputData.getString(KEY_REASON)
        if (reason == null) {
            Timber.tag(TAG).i("Can't send missed distribution report. Provide reason")
            return Result.failure()
        }
        val houston = HoustonComponents.instance
        if (houston == null) {
            Timber.tag(TAG).i("Can't send missed distribution report now. Houston hasn't been initialized yet")
            return Result.retry()
        }
        return try {
            val request = MissedDistributionRequest(houston.config, houston.networkClient, reason)
            request.execute()
            Timber.tag(TAG).i("Missed distribution report has been sent")
            Result.success()
        } catch (e: Exception) {
            Timber.tag(TAG).i("Failed to send missed distribution report")
            // With a limit of 3, failing runs counted 0, 1 and 2 are retried and the run counted 3
            // returns failure.
            if (runAttemptCount < MAX_RUN_ATTEMPTS) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }

    companion object {
        /**
         * Must match the key HoustonLogReporter.finishTrace uses for the JSON payload.
         */
        const val KEY_REASON = "reason"
        private const val MAX_RUN_ATTEMPTS = 3
    }
}
