/*
 * WorkManager job that reads the violation and source from its input data and sends them through
 * InvalidConfigRequest, using the config and network client from HoustonComponents.instance. A
 * missing input key ends the job with failure and no retry. Components that are not yet
 * initialized give a retry. A request that throws is retried until runAttemptCount reaches
 * MAX_RUN_ATTEMPTS, and after that it fails.
 */
package com.brivirel.android.houston.log.invalid

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.brivirel.android.houston.HoustonComponents
import timber.log.Timber

private const val TAG = "Houston"

/**
 * Sends error report about invalid config.
 */
internal class SendInvalidConfigWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val violation = inputData.getString(KEY_VIOLATION)
        if (violation == null) {
            Timber.tag(TAG).i("Can't send invalid config report. Provide violation")
            return Result.failure()
        }
        val source = inputData.getString(KEY_SOURCE)
        if (source == null) {
            Timber.tag(TAG).i("Can't send invalid config report. Provide source invalid config")
            return Result.failure()
        }
        val houston = HoustonComponents.instance
        // Retrying here lets the job run again once HoustonComponents.instance is set; this path
        // is not limited by MAX_RUN_ATTEMPTS.
        if (houston == null) {
            Timber.tag(TAG).i("Can't send invalid config report now. Houston hasn't been initialized yet")
            return Result.retry()
        }
        return try {
            val request = InvalidConfigRequest(
                houston.config,
                houston.networkClient,
                violation,
                source
            )
            request.execute()
            Timber.tag(TAG).i("Invalid config report has been sent")
            Result.success()
        } catch (e: Exception) {
            Timber.tag(TAG).i("Failed to send invalid config report")
            // runAttemptCount is 0 on the first run, so a request that fails on runs counted 0, 1
            // and 2 is retried, and on the run counted 3 it fails for good.
            if (runAttemptCount < MAX_RUN_ATTEMPTS) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }

    companion object {
        /**
         * These keys must match the ones HoustonLogReporter.reportInvalidConfig writes, or doWork
         * finds null and fails.
         */
        const val KEY_VIOLATION = "violation"
        const val KEY_SOURCE = "source"
        private const val MAX_RUN_ATTEMPTS = 3
    }
}
