/*
 * Reports payment-processor attribution for each processor at most once across calls.
 * Verifications are narrowed to allowed processors that carry a "premium" purpose and have no
 * stored flag, then grouped by processor. For the first verification in each group that has an
 * order id, it sends a BigFoot attribution event and, if a token was given, an Adjust event. It
 * then writes a per-processor flag to preferences, and that flag is what excludes the processor on
 * later calls.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.attribution

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.brivirel.android.transaction.manager.util.NonTrackedPurchaseStore
import com.brivirel.android.verification.data.Verification
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.PaymentAttributionEvent

class PaymentProcessorTracker(
    adjustEventToken: String?,
    allowedProcessors: List<String>,
    preferences: NonTrackedPurchaseStore,
) {

    companion object {

        /**
         * Exposed as a static field so Java callers can read it directly.
         */
        @JvmField
        val paymentProcessors =  listOf("itunes", "braintree", "stripe")
    }

    val adjustEventToken: String?
    val allowedProcessors: List<String>
    val preferences: NonTrackedPurchaseStore

    init {
        this.adjustEventToken = adjustEventToken;
        this.allowedProcessors = allowedProcessors;
        this.preferences = preferences;
    }

    fun trackVerifications(verifications: List<Verification>) {
        // Each processor with a premium purpose is reported once; the flag is kept in preferences.
        verifications.filter { allowedProcessors.contains(it.paymentProcessor) }
            .filter {
                val purposes = it.purposes
                // A verification with no purposes is never reported.
                if (purposes.isEmpty()) return@filter false
                for (purpose in purposes) {
                    // The loop stops at the first "premium" purpose, so only the stored flag
                    // decides after that match.
                    if (purpose.productId == "premium") {
                        return@filter !preferences.getPreferences()
                            .contains("payment_processor_track_" + it.paymentProcessor)
                    }
                }
                // Verifications without any "premium" purpose are dropped.
                false
            }.groupBy { it.paymentProcessor }
            .forEach { (processor, verifications) ->
                val verification = verifications.firstOrNull()
                // Only the first verification of each processor group is used: with two unflagged
                // premium "stripe" verifications, only the first is reported. If it has no order
                // id, nothing is sent and no flag is written, so the processor is tried again on
                // the next call.
                verification?.let { v ->
                    v.data?.orderId?.let { orderId ->
                        BigFoot.send(
                            PaymentAttributionEvent(
                                processor,
                                v.data?.orderId ?: "",
                                v.isActive
                            ).apply {
                                sdkVersion = "com.brivirel.android.transaction.manager:2.68.4"
                            }
                        )
                        // The BigFoot event above is sent even when there is no Adjust token.
                        if (adjustEventToken != null) {
                            val event = AdjustEvent(adjustEventToken)
                            event.addCallbackParameter("processor", processor)
                            event.addCallbackParameter("active", v.isActive.toString())
                            event.addCallbackParameter("transaction_id", v.data?.orderId ?: "")
                            Adjust.trackEvent(event)
                        }

                        // This key matches the one checked in the filter, so this processor is
                        // skipped from now on.
                        preferences.getPreferences().edit()
                            .putBoolean("payment_processor_track_" + processor, true).apply()
                    }
                }
            }
    }
}
