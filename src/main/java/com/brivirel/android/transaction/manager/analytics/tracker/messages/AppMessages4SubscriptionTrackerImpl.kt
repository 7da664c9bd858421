/*
 * Publishes the user's subscription state and active purchase purposes as SessionManager user
 * properties. init must run before update, because both the lateinit selector and the lazy
 * preference depend on values it sets. update handles only VALID results, and in that case it
 * writes the subscription status, the cancel reason and the purpose list. Whatever the status,
 * update then calls ready. ready emits a TmReadyEvent only the first time this instance calls it.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.messages

import android.content.Context
import androidx.annotation.Keep
import com.brivirel.am4.SessionManager
import com.brivirel.am4.event.TmReadyEvent
import com.brivirel.android.event.prefs.PreferencesHolder
import com.brivirel.android.event.prefs.PreferencesStore
import com.brivirel.android.verification.analytics.VerificationAnalytics
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.Verification
import com.brivirel.android.verification.data.VerificationResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber

@Keep
class AppMessages4SubscriptionTrackerImpl : MessagesTracker {

    /**
     * Reading either lateinit field before init throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var verificationToTrackSelector: VerificationAnalytics

    /**
     * Volatile makes the flag's update visible to other threads. Once it is set, later ready calls
     * do nothing.
     */
    @Volatile
    private var isReadyPropagated = false
    /**
     * Built on first access, so it needs the context assigned in init.
     */
    private val preferenceProductId by lazy {
        PreferencesStore.init(context)
        PreferencesHolder.instance.rxPreferences.getString("k1", "")
    }

    override fun ready() {
        if (!isReadyPropagated) {
            isReadyPropagated = true
            Timber.tag("AppMessages4G").d("TM ready")
            SessionManager.trackEvent(TmReadyEvent())
        }
    }

    override fun update(result: VerificationResult) {
        if (result.status == Status.VALID) {
            handleSubscription(result)
            handlePurposes(result)
        }
        // Runs for every result, including invalid ones, so the first update of any kind can emit
        // the ready event.
        ready()
    }

    override fun init(context: Context, verificationToTrackSelector: VerificationAnalytics) {
        this.context = context
        this.verificationToTrackSelector = verificationToTrackSelector
    }

    private fun handlePurposes(result: VerificationResult) {
        val subs = result.purchasesVerification?.subscriptions;

        val inApps = result.purchasesVerification?.inapps;
        // Missing subscription or in-app lists are treated as empty.
        val list = mutableListOf<Verification>(); list.addAll(subs ?: emptyList()); list.addAll(inApps ?: emptyList())
        // Example: an active subscription with purpose "premium" plus an active in-app with
        // "premium" and "ads" give ["premium", "ads"], in order of first appearance.
        val purposes = list.asSequence()
            .filter { it.validationStatus == Status.VALID }
            .filter { it.isActive }
            .map { it.purposes }
            .flatten()
            .map { it.productId }
            .distinct()
            .toList()
        // Serialised as a JSON array string, for example ["premium","ads"], and "[]" when no
        // purposes remain.
        val adapter =
            Gson().toJson(
                purposes,
                object : TypeToken<List<String>>() {}.type
            )
        SessionManager.setUserProperty("inapp_purposes", adapter)

    }

    private fun handleSubscription(result: VerificationResult) {
        val selector = verificationToTrackSelector
        preferenceProductId.get()
        val validVerification = selector.getVerificationToTrack(result)
        // A selected verification that is not a subscription is treated like no subscription and
        // reported as "free".
        val subscriptionVerification = validVerification as? SubscriptionVerification
        Timber.tag("AppMessages4G").d(
            "Subscription verification handling. Product id = ${subscriptionVerification?.productId}"
        )
        // Example: an active subscription with status CANCELLED and isTrial true gives
        // "cancelled_trial". An inactive one whose isTrial is false or null gives "expired_paid".
        val subscriptionStatusString: String = if (subscriptionVerification == null) {
            "free"
        } else if (subscriptionVerification.isActive) {
            if (subscriptionVerification?.data?.status == SubscriptionStatus.CANCELLED) {
                if (subscriptionVerification?.data?.isTrial == true) {
                    "cancelled_trial"
                } else {
                    "cancelled_paid"
                }
            } else {
                if (subscriptionVerification?.data?.isTrial == true) {
                    "trial"
                } else {
                    "paid"
                }

            }
        } else {
            if (subscriptionVerification?.data?.isTrial == true) {
                "expired_trial"
            } else {
                "expired_paid"
            }
        }

        Timber.tag("AppMessages4G").d("Current user subscriprion status: $subscriptionStatusString")
        SessionManager.setUserProperty(
            "am_client_subscription_status",
            subscriptionStatusString
        )
        // The property is always written, even without a cancel reason, in which case the value is
        // an empty string.
        SessionManager.setUserProperty(
            "subscription_cancel_reason",
            subscriptionVerification?.data?.cancelReason ?: ""
        )
    }

}
