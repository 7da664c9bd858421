/*
 * Reacts to a purchase verification result by keeping a stored set of product ids for valid trials
 * that are not cancelled, and by deciding whether a trial cancellation happened. A cancellation is
 * counted when a valid trial subscription reports CANCELLED, or, if none does, when a stored
 * product id no longer appears in the subscription list. In either case an analytics event is
 * tracked, and if the segment config enables it, a premium spot is shown with the cancelled-trial
 * source. Nothing happens unless the overall result status is VALID.
 */
package com.brivirel.scanner.premium.canceledTrial

import com.brivirel.android.verification.VerificationCallback
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent
import com.brivirel.sos.show
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

/**
 * prefsHolder supplies the storage whose notCanceledTrials set and preferences are read and
 * written on every result.
 */
class CanceledTrialVerificationHandler(val prefsHolder: CanceledTrialRepository) : VerificationCallback, KoinComponent{

    override fun onResult(result: VerificationResult) {
        val prefs = prefsHolder.storage

        if (result.status == Status.VALID) {
            // A missing purchases verification counts as no subscriptions, so every stored id is
            // then dropped below and tracking fires.
            val subscriptions = result.purchasesVerification?.subscriptions ?: emptyList()
            subscriptions.forEach { subscriptionValidationResult ->
                if (subscriptionValidationResult.validationStatus == Status.VALID &&
                    subscriptionValidationResult.data?.isTrial == true &&
                    subscriptionValidationResult.data?.status != SubscriptionStatus.CANCELLED) {
                    val productId = subscriptionValidationResult.productId
                    // The whole set is written back under not_canceled_trials_set after each
                    // addition, so an id that is already present still causes a write.
                    val trials = prefs.notCanceledTrials
                    trials.add(productId)
                    prefs.preferences.edit().putStringSet("not_canceled_trials_set", trials).apply()
                    Timber.d("saveNotCanceledTrial $productId")
                }
            }

            // Only whether a match exists matters here; its product id is not used.
            val cancelledTrial = subscriptions.firstOrNull { sr ->
                sr.validationStatus == Status.VALID &&
                        sr.data?.isTrial == true &&
                        sr.data?.status == SubscriptionStatus.CANCELLED
            }

            var needToTrack = cancelledTrial != null

            //in case when after canceling trial already started paid subscription
            if (cancelledTrial == null) {
                var updatedTrialsSet = false
                // Example: the stored set is {A, B} and the result lists only A, with A not a
                // cancelled trial. B is removed and tracking fires once, however many ids are
                // dropped.
                prefs.notCanceledTrials.forEach {
                    val idSubscription = subscriptions.firstOrNull{ subscriptionValidationResult -> subscriptionValidationResult.productId ==  it
                    }
                    if (idSubscription == null) {
                        val trials = prefs.notCanceledTrials
                        trials.remove(it)
                        prefs.preferences.edit().putStringSet("not_canceled_trials_set", trials).apply()
                        Timber.d("dropNotCanceledTrial $it")
                        updatedTrialsSet = true
                    }
                }

                needToTrack = needToTrack || updatedTrialsSet
            }

            // The event and the spot run at most once per result, whichever condition set the
            // flag.
            if (needToTrack) {
                AnalyticsManager.tracker.track(OcrAnalyticsEvent("Trial Cancelled"))

                if (get<SegmentConfig>().canceledTrialSpotEnable) {
                    show(PremiumSource.CancelledTrial.value)
                }
            }
        }
    }

}
