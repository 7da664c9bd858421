package com.brivirel.scanner.ads

import android.app.Application
import androidx.compose.ui.text.input.d
import com.brivirel.ads.OptimizerConsentManager
import com.brivirel.ads.advertiser.interhelper.InterHelper
import com.brivirel.ads.advertiser.interhelper.InterHelperLogger
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.bigfoot.permission.RxFunctionAdapter
import com.brivirel.scanner.init.Initializer
import com.brivirel.scanner.premium.PremiumManager
import com.brivirel.scanner.premium.PremiumManagerImpl
import com.brivirel.scanner.rewarded.RewardedVideos
import com.google.android.exoplayer2.upstream.p_2
import com.pubmatic.sdk.common.utility.n_2
import io.reactivex.internal.functions.e_2
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.observable.c0
import io.reactivex.internal.operators.observable.g_2
import io.reactivex.k_2
import java.util.Collections
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.c_2

/** Class to manage ad displaying in the app. */
object Advertiser : Initializer, KoinComponent {

    /**
     * Lazy, so the consent manager is resolved from Koin on first use; SYNCHRONIZED makes
     * concurrent first calls resolve it only once.
     */
    private val consentManagerLazy: Lazy<OptimizerConsentManager> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<OptimizerConsentManager>() }
    /**
     * These two are resolved eagerly, when the object is first initialized.
     */
    private val sessionTracker: SessionTracker = get()
    private val premiumService: PremiumManager = get()
    private var consentObserver: LambdaObserver<*>? = null

    /**
     * Collects all active locks of inter displaying.
     */
    private val activeLocks: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    /**
     * Inters resume only when the last held tag is removed. An unknown tag, or a call with no
     * locks held, changes nothing.
     */
    fun unlockByTag(tag: String) {
        c_2.do_.if_("Unlock inters by tag $tag")
        if (activeLocks.isNotEmpty()) {
            if (activeLocks.remove(tag) && activeLocks.isEmpty()) {
                InterHelperLogger.debug("[resume]")
                InterHelper.state.setPaused(false)
            }
        } else {
            c_2.do_.if_("No active locks")
        }
    }

    /**
     * Only the first lock pauses inters. Adding a tag that is already held does nothing, so each
     * tag needs one unlock however often it was locked.
     */
    fun lockByTag(tag: String) {
        c_2.do_.if_("Lock inters by tag $tag")
        if (activeLocks.add(tag)) {
            if (activeLocks.size == 1) {
                InterHelperLogger.debug("[pause]")
                InterHelper.state.setPaused(true)
            }
        }
    }

    private var consentPending = false

    /**
     * @return true if the resumed activity allows ads, [OptimizerConsentManager] requires consent and premium is not active.
     */
    fun shouldShowConsent(): Boolean {
        // An activity that does not implement AdsEnabledCheck counts as allowing ads.
        val isAdsAvailable = when (val activity = sessionTracker.resumedActivity) {
            is AdsEnabledCheck -> activity.isEnabled
            else -> true
        }
        val shouldShow = isAdsAvailable &&
            consentManagerLazy.value.shouldShowConsent() &&
            !(premiumService as PremiumManagerImpl).premiumState.isPremium()
        return shouldShow
    }

    fun showConsent() {
        // Premium users never subscribe. Once consentObserver is set, later calls do nothing.
        if (consentObserver == null && !(premiumService as PremiumManagerImpl).premiumState.isPremium()) {
            consentPending = false
            val consentSource: k_2 = c0(
                consentManagerLazy.value.consentSubject,
                RxFunctionAdapter(17, { consent: Any -> consent }),
                1,
            )
            val onComplete = d()
            val emptyConsumer = e_2.new_
            val emptyAction = e_2.for_
            val observer = LambdaObserver<Any>(
                RxFunctionAdapter(18, ::defaultOnNext),
                RxFunctionAdapter(19, ::defaultOnError),
            )
            // Subscribes the observer; failures are rethrown wrapped in a NullPointerException.
            try {
                consentSource.for_(g_2(observer, emptyConsumer, emptyConsumer, onComplete, emptyAction))
            } catch (e: NullPointerException) {
                // A NullPointerException is rethrown as is, so it is not wrapped a second time.
                throw e
            } catch (throwable: Throwable) {
                n_2.protected_(throwable)
                p_2.h(throwable)
                throw NullPointerException("Actually not, but can't throw other exceptions due to RS").apply {
                    initCause(throwable)
                }
            }
            // This is stored only after subscribing succeeds. If subscribing throws, the field
            // stays null and a later call can try again.
            consentObserver = observer
        }
    }

    override fun init() {
        val appContext = get<Application>()

        get<SessionTracker>().state.break_(RxFunctionAdapter(15, ::defaultOnNext))

        (premiumService as PremiumManagerImpl).premiumStatus.break_(RxFunctionAdapter(16, ::defaultOnNext))

        RewardedVideos.dispatcher.listeners.add(RewardedVideoAnalyticsListener)
    }

    /**
     * No-op handlers: emitted values and errors are ignored.
     */
    private fun defaultOnNext(success: Any) {}
    private fun defaultOnError(error: Throwable) {}

}
