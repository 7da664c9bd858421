/*
 * Gates exports behind a free limit of five scans and lets premium users through regardless.
 * exportLimitationInvoking adds the requested count to the scan count stored in ScanLimits, runs
 * either the allowed or the exceeded callback, and can then store the raised count.
 * updateRemainingLimit publishes what is left into remainingLimit.
 */
package com.brivirel.scanner.export.singleFile

import androidx.lifecycle.MutableLiveData
import com.brivirel.scanner.limits.ScanLimits
import com.brivirel.scanner.premium.PremiumStatusProvider
import io.reactivex.internal.observers.LambdaObserver
import kotlin.math.max

class LimitedExport(private val limits: ScanLimits, private val premium: PremiumStatusProvider) {
    val remainingLimit = MutableLiveData<Int>()
    val remainingLimitObservable = remainingLimit
    val limitExceeded = MutableLiveData<Unit>()
    val limitExceededObservable = limitExceeded
    val sharingProgress = MutableLiveData<Boolean>()
    val sharingProgressObservable = sharingProgress

    private var limitSubscription: LambdaObserver<*>? = null

    suspend fun exportLimitationInvoking(
        count: Int,
        onAllowed: suspend () -> Unit,
        onLimitExceeded: suspend () -> Unit,
        updateLimit: Boolean
    ) {
        val documentsCount = limits.getScanCount()
        val bulkDocumentsCount = count

        // Non-premium users may go up to 5
        if ((documentsCount + bulkDocumentsCount) <= 5 || limits.isPremium()) {
            // If onAllowed throws, setDocumentLimit is skipped, so the stored count is not raised.
            onAllowed()

            if (updateLimit) {
                // The count is read again, as it may have changed while exporting
                limits.setDocumentLimit(limits.getScanCount() + bulkDocumentsCount)
            }
        } else {
            onLimitExceeded()
        }
    }

    fun updateRemainingLimit() {
        // With 3 scans this gives 2, with 7 it clamps to 0, and premium reports Int.MAX_VALUE.
        val remaining =
            if (limits.isPremium()) Int.MAX_VALUE else max(5 - limits.getScanCount(), 0)
        remainingLimit.value = remaining
    }
}
