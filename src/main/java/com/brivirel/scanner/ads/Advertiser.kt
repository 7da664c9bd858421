package com.brivirel.scanner.ads

import android.app.Activity
import android.app.Application
import com.ads.config.banner.BannerConfig
import com.applovin.appopen.AppOpenAdManager
import com.brivirel.ads.OptimizerHub
import com.brivirel.ads.OptimizerConsentManager
import com.brivirel.ads.advertiser.interhelper.InterHelper
import com.brivirel.ads.advertiser.interhelper.InterHelperLogger
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.scanner.init.Initializer
import com.brivirel.scanner.premium.PremiumManager
import com.brivirel.scanner.rewarded.RewardedVideos
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import java.util.Collections
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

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
    @JvmStatic
    fun unlockByTag(tag: String) {
        Timber.d("Unlock inters by tag $tag")
        if (activeLocks.isNotEmpty()) {
            if (activeLocks.remove(tag) && activeLocks.isEmpty()) {
                InterHelperLogger.debug("[resume]")
                InterHelper.state.setPaused(false)
            }
        } else {
            Timber.d("No active locks")
        }
    }

    /**
     * Only the first lock pauses inters. Adding a tag that is already held does nothing, so each
     * tag needs one unlock however often it was locked.
     */
    @JvmStatic
    fun lockByTag(tag: String) {
        Timber.d("Lock inters by tag $tag")
        if (activeLocks.add(tag)) {
            if (activeLocks.size == 1) {
                InterHelperLogger.debug("[pause]")
                InterHelper.state.setPaused(true)
            }
        }
    }

    private var consentPending = false

    /** The banner settings of the ad configuration that the optimizer hub holds. */
    val bannerConfig: BannerConfig
        get() = OptimizerHub.instance.configImpl.bannerConfig

    /** Size of the banner for a width: the banner height of the device type (phone or tablet). */
    fun calculateAdSize(activity: Activity, widthPx: Int): AdSize = AdSize(
        widthPx,
        activity.resources.getDimensionPixelSize(com.brivirel.ads.advertiser.base.R.dimen.advertiser_banner_height),
    )

    class AdSize(val widthPx: Int, val heightPx: Int)

    /**
     * @return true if the resumed activity allows ads, [OptimizerConsentManager] requires consent and premium is not active.
     */
    fun shouldShowConsent(): Boolean {
        // An activity that does not implement AdsEnabledCheck counts as allowing ads.
        val isAdsAvailable = when (val activity = sessionTracker.getResumedActivity()) {
            is AdsEnabledCheck -> activity.isEnabled
            else -> true
        }
        val shouldShow = isAdsAvailable &&
            consentManagerLazy.value.shouldShowConsent() &&
            !premiumService.isPremiumAccessible()
        return shouldShow
    }

    fun showConsent() {
        // Premium users never subscribe. Once consentObserver is set, later calls do nothing.
        if (consentObserver == null && !premiumService.isPremiumAccessible()) {
            consentPending = false
            val consentSource: Observable<Any> = consentManagerLazy.value.consentSubject
                .map { consent: Any -> consent }
            val observer = LambdaObserver<Any>(
                Consumer(::defaultOnNext),
                Consumer(::defaultOnError),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer(),
            )
            // Subscribes the observer; failures are rethrown wrapped in a NullPointerException.
            consentSource.subscribe(observer)
            // This is stored only after subscribing succeeds. If subscribing throws, the field
            // stays null and a later call can try again.
            consentObserver = observer
        }
    }

    override fun init() {
        val appContext = get<Application>()

        get<SessionTracker>().sessionState.subscribe(::defaultOnNext)
        // The app-open ad: at each session start, for unpaid users while the ad config enables it
        // (the first start loads it, a later one shows it).
        get<SessionTracker>().sessionState.distinctUntilChanged().filter { it == 101 }.subscribe {
            if (!premiumService.isPremiumAccessible() && OptimizerHub.instance?.appOpenConfig?.isEnabled == true) {
                AppOpenAdManager.init(appContext)
                AppOpenAdManager.showOpenAppAd()
            }
        }

        premiumService.observeWithTimeout().subscribe(::defaultOnNext)

        RewardedVideos.dispatcher.listeners.add(RewardedVideoAnalyticsListener.INSTANCE)
    }

    /**
     * No-op handlers: emitted values and errors are ignored.
     */
    private fun defaultOnNext(success: Any) {}
    private fun defaultOnError(error: Throwable) {}

}
