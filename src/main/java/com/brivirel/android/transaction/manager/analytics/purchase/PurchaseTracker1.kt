/*
 * Decides whether a stored, not-yet-tracked purchase event should be reported once a verification
 * result arrives. It reads the event saved as JSON in the receiver tracker's preferences store. It
 * then checks the overall status and the matching product's in-app or subscription status. Only on
 * success does it clear the stored event and pass both the result and the event to the purchase
 * event tracker.
 */
package com.brivirel.android.transaction.manager.analytics.purchase

import com.brivirel.android.transaction.manager.data.event.PurchaseEvent
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.VerificationResult
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import timber.log.Timber

internal class PurchaseTracker1(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) :
        FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
        Function1<VerificationResult, Any?> {

    // Tracks the saved purchase event only once its product is verified as valid
    override fun invoke(result: VerificationResult): Any? {
        val tracker = this.receiver as PurchaseAnalyticsTracker
        val store = tracker.nonTrackedPurchaseStore
        // A missing preference yields a null string, which Gson turns into a null event, so
        // nothing is tracked.
        val event = store.gson.fromJson(
                store.getPreferences().getString("non_tracked_purchase_event", null),
                PurchaseEvent::class.java
        )
        if (event != null) {
            if (result.status != Status.VALID) {
                Timber.tag("TransactionManager").i("Tracking of purchase events is canceled: cant verify purchase")
            } else {
                val productId = event.productId
                val inAppVerification = result.purchasesVerification?.inapps
                        ?.firstOrNull { it.productId == productId }
                val subscriptionVerification = result.purchasesVerification?.subscriptions
                        ?.firstOrNull { it.productId == productId }
                // Example: verification lists only product p2 while the saved event is for p1, so
                // both lookups are null and tracking is canceled here. If purchasesVerification
                // itself is null, this check is skipped and the next one cancels, because both
                // statuses are null.
                if (result.purchasesVerification != null && inAppVerification == null && subscriptionVerification == null) {
                    Timber.tag("TransactionManager").i("Tracking of purchase events is canceled: saved product id is not equal to verified product ids")
                } else if (inAppVerification?.validationStatus != Status.VALID
                        && subscriptionVerification?.validationStatus != Status.VALID) {
                    Timber.tag("TransactionManager").i("Tracking of purchase events is canceled: verification status is not valid")
                } else {
                    // The stored event is cleared before tracking, so a later verification finds
                    // nothing and cannot track the same event twice.
                    store.saveNonTrackedPurchase(null)
                    tracker.purchaseEventTracker.track(result, event)
                }
            }
        }
        return Unit
    }
}
