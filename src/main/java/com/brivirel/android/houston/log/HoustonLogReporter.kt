/*
 * Turns two kinds of diagnostic events into background upload jobs queued with WorkManager, each
 * job waiting for a connected network. reportInvalidConfig queues a SendInvalidConfigWorker with
 * the violation and source, but only when the Firebase Performance class loads and collection is
 * enabled. finishTrace reads the "reason" attribute of the current trace and, unless it equals the
 * legacy value, measures elapsed seconds since startNanos and queues a
 * SendMissedDistributionWorker with a small JSON payload. It then stops the trace and sets it to
 * null. Both trace and startNanos are set from outside this class, and finishTrace never resets
 * startNanos.
 */
package com.brivirel.android.houston.log

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.brivirel.android.houston.log.invalid.SendInvalidConfigWorker
import com.brivirel.android.houston.log.missed.SendMissedDistributionWorker
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.FirebasePerformance
import timber.log.Timber

private const val TAG = "Houston"
/**
 * Reason value for which no missed-distribution report is queued, though the trace is still
 * stopped and cleared.
 */
private const val LEGACY_OVERRIDE = "legacy_ldtrackid"

/** Performance traces are written only when the Firebase Performance library is present. */
private val isPerformanceAvailable: Boolean =
    runCatching { Class.forName("com.google.firebase.perf.FirebasePerformance") }.isSuccess

internal class HoustonLogReporter(
    private val context: Context
) {

    /**
     * Current trace whose "reason" attribute decides whether finishTrace queues a report;
     * finishTrace sets it back to null every time.
     */
    var trace: Trace? = null
    /**
     * Start time read from System.nanoTime(), since finishTrace subtracts it from that same clock;
     * if it is null, no report is sent.
     */
    var startNanos: Long? = null

    fun reportInvalidConfig(violation: String, origin: String, source: String) {
        // isPerformanceAvailable is checked first, so FirebasePerformance is never touched when
        // its class can't be loaded.
        if (!isPerformanceAvailable || !FirebasePerformance.getInstance().isPerformanceCollectionEnabled) {
            return
        }
        Timber.tag(TAG).i("Invalid config from %s. Violation %s", origin, violation)
        val request = OneTimeWorkRequestBuilder<SendInvalidConfigWorker>()
            .setConstraints(
                Constraints.Builder()
                    // Do nothing while no network
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInputData(
                Data.Builder()
                    .putString(SendInvalidConfigWorker.KEY_VIOLATION, violation)
                    .putString(SendInvalidConfigWorker.KEY_SOURCE, source)
                    .build()
            )
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }

    fun finishTrace() {
        // A null trace or a trace without a "reason" attribute gives null here, which skips
        // reporting entirely.
        val reason = trace?.getAttribute("reason")
        if (reason != null) {
            Timber.tag(TAG).i( "Missed distribution. Reason $reason")
            if (reason != LEGACY_OVERRIDE) {
                val nanos = startNanos
                if (nanos != null) {
                    // Example: startNanos 1_000_000_000 and a current nanoTime of 3_500_000_000
                    // give 2_500_000_000 / 1e9 = 2.5 seconds.
                    val seconds = (System.nanoTime() - nanos).toDouble() / 1e9
                    @Suppress("MaxLineLength")
                    val data = """{"description":"$reason","seconds":$seconds}"""
                    val request = OneTimeWorkRequestBuilder<SendMissedDistributionWorker>()
                        .setConstraints(
                            Constraints.Builder()
                                // Do nothing while no network
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                        )
                        .setInputData(
                            Data.Builder()
                                .putString(SendMissedDistributionWorker.KEY_REASON, data)
                                .build()
                        )
                        .build()
                    WorkManager.getInstance(context).enqueue(request)
                }
            }
        }
        // The trace is stopped only when it exists and Performance collection is usable, but it is
        // cleared below in every case.
        if (trace != null && isPerformanceAvailable && FirebasePerformance.getInstance().isPerformanceCollectionEnabled) {
            trace?.stop()
        }
        trace = null
    }
}
