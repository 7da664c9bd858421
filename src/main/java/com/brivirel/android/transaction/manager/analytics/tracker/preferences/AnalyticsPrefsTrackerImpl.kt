/*
 * Keeps a purchase-status string, the tracked product id and the billing type in shared rx
 * preferences, and recomputes them each time a VALID verification result arrives. `init` must run
 * before `updateStatus`, because every lazy preference reads `context` on first use.
 * `updateStatus` asks the selector for one verification. A subscription or in-app verification
 * goes through the active/expired helpers. No verification goes through
 * `updateStatusWithoutVerification`. Expired cases share `handleExpiredState`, so a status already
 * marked as canceled is never overwritten by a later expiry.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.preferences

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.Keep
import com.brivirel.android.event.prefs.PreferencesHolder
import com.brivirel.android.event.prefs.PreferencesStore
import com.brivirel.android.verification.analytics.VerificationAnalytics
import com.brivirel.android.verification.data.InAppVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.Verification
import com.brivirel.android.verification.data.VerificationResult
import com.f2prateek.rx.preferences2.Preference
import timber.log.Timber

/**
 * Implementation of [PreferencesTracker] that stores the purchase status in preferences.
 */
@Keep
class AnalyticsPrefsTrackerImpl : PreferencesTracker {

    /**
     * Both fields are lateinit and set only by init; touching any preference before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var verificationToTrackSelector: VerificationAnalytics

    /**
     * Each lazy preference calls PreferencesStore.init(context) before reading PreferencesHolder,
     * so whichever preference is touched first prepares the shared store.
     */
    private val preferenceProductId: Preference<String> by lazy {
        PreferencesStore.init(context)
        PreferencesHolder.instance.rxPreferences
            .getString("k1", "")
    }
    /**
     * Defaults to "Free" when nothing is stored yet, so a fresh install counts as a free user in
     * every branch below.
     */
    private val preferenceStatus: Preference<String> by lazy {
        PreferencesStore.init(context)
        PreferencesHolder.instance.rxPreferences.getString("k3", "Free")
    }
    private val preferenceProcessor: Preference<String> by lazy {
        PreferencesStore.init(context)
        PreferencesHolder.instance.rxPreferences.getString("k5", "")
    }

    /**
     * Trace: "Trial" becomes "Canceled Trial"; "Paid" or "Paid In App" becomes "Canceled Paid";
     * the three canceled values are returned unchanged.
     */
    private fun handleExpiredState(): String =
        if (preferenceStatus.get() == "Trial") {
            "Canceled Trial"
        } else if (preferenceStatus.get() != "Canceled Trial" &&
            preferenceStatus.get() != "Canceled Paid" &&
            preferenceStatus.get() != "Canceled"
        ) {
            "Canceled Paid"
        } else {
            preferenceStatus.get()
        }

    /**
     * A null data object counts as not a trial and yields "Paid".
     */
    private fun updateActiveSubscriptionStatus(verification: SubscriptionVerification): String =
        if (verification.data?.isTrial == true) {
            "Trial"
        } else {
            "Paid"
        }

    /**
     * A user never seen as paying ("Free" or "Unknown") becomes plain "Canceled"; anyone else gets
     * the trial/paid-specific canceled value.
     */
    private fun updateExpiredPurchase(): String =
        if (preferenceStatus.get() == "Free" ||
            preferenceStatus.get() == "Unknown"
        ) {
            "Canceled"
        } else {
            handleExpiredState()
        }

    /**
     * CANNOT_VERIFY is treated like an active purchase, so a failed check keeps the user at "Paid
     * In App" instead of downgrading them.
     */
    private fun updateInAppStatus(verification: InAppVerification): String =
        if (verification.isActive || verification.validationStatus == Status.CANNOT_VERIFY) {
            "Paid In App"
        } else {
            updateExpiredPurchase()
        }

    /**
     * With no verification to track, "Unknown" collapses to "Free", while a previously paying user
     * is marked canceled as if expired.
     */
    private fun updateStatusWithoutVerification(): String =
        if (preferenceStatus.get() == "Free" ||
            preferenceStatus.get() == "Unknown"
        ) {
            "Free"
        } else {
            handleExpiredState()
        }

    /**
     * Same CANNOT_VERIFY rule as for in-app purchases, applied to subscriptions.
     */
    private fun updateSubscriptionStatus(subscriptionVerification: SubscriptionVerification): String =
        if (subscriptionVerification.isActive ||
            subscriptionVerification.validationStatus == Status.CANNOT_VERIFY
        ) {
            updateActiveSubscriptionStatus(subscriptionVerification)
        } else {
            updateExpiredPurchase()
        }

    @SuppressLint("BinaryOperationInTimber")
    override fun updateStatus(result: VerificationResult) {
        // Non-VALID results leave all three preferences untouched.
        if (result.status == Status.VALID) {
            val oldId = preferenceProductId.get()

            var newStatus: String? = null
            var verification: Verification? = verificationToTrackSelector.getVerificationToTrack(result)
            if (verification != null ) {
                // Status & product id
                preferenceProductId.set(verification.productId)
                // The billing type is stored as its enum name.
                preferenceProcessor.set(verification.billingType.name)

                // Product id and processor are already written above, so a verification of another
                // subtype updates them while the status stays as it was.
                newStatus = when (verification) {
                    is SubscriptionVerification -> updateSubscriptionStatus(verification)
                    is InAppVerification -> updateInAppStatus(verification)
                    else -> null
                }
            } else {
                // Handle Free user
                newStatus = updateStatusWithoutVerification()
            }

            // newStatus is null only when the verification is neither a subscription nor an in-app
            // purchase.
            if (newStatus != null) {
                val prevStatus = preferenceStatus.get()
                Timber.tag("TransactionManager")
                    .d("AnalyticsPrefsTrackerImpl: save new status: $newStatus, previous: $prevStatus for verification: ${verification}")
                preferenceStatus.set(newStatus)
            } else {
                Timber.tag("TransactionManager")
                    .d("AnalyticsPrefsTrackerImpl: no need to save new subscription status previous: ${preferenceStatus.get()} for verification: $verification")
            }
        }
    }

    override fun init(context: Context, verificationToTrackSelector: VerificationAnalytics) {
        this.context = context
        this.verificationToTrackSelector = verificationToTrackSelector
    }
}
