/*
 * Shows an ad banner in a container only while the user is not premium and the fragment callbacks
 * allow ads, and removes it otherwise. On ON_CREATE it collects the combined premium and
 * visibility flows in the lifecycle scope. Each emission either calls createBanner, or clears
 * insets and calls destroyBanners; ON_DESTROY also calls destroyBanners. createBanner always tears
 * down first, then subscribes to the config observable and attaches the ad view plus, unless
 * featureFree, a clickable substrate view. The adView, upgradeBannerView and subscription fields
 * are set by createBanner and cleared by destroyBanners.
 */
package com.brivirel.scanner.ads.banner

import android.app.Activity
import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ads.config.banner.BannerConfig
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.ads.Advertiser
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsWithClearForBottomPaddings
import com.brivirel.scanner.basescanner.utils.doOnClearBottomInsets
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.brivirel.scanner.analytics.event.PremiumSource
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mobileads.OptimizedBannerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import timber.log.Timber

class BannerController(
    internal val bannerContainer: FrameLayout?,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val fragmentContainer: FragmentContainerView?,
) : KoinComponent, LifecycleObserver {

    /**
     * Read once at construction; internal so BannerVisibilityAction can check isEnabled through
     * the controller.
     */
    internal val bannerConfig: BannerConfig = Advertiser.bannerConfig

    /**
     * Computed once on first use from the full screen width, and null when there is no container,
     * in which case createBanner attaches no views. The container's context must be an Activity or
     * the cast fails.
     */
    private val bannerHeight by lazy {
        bannerContainer?.let {
            Advertiser.calculateAdSize(bannerContainer.context as Activity, widthPx = getScreenWidthPx()).heightPx
        }
    }
    private var adView: OptimizedBannerView? = null
    private var subscription: Disposable? = null

    private var upgradeBannerView: View? = null

    /**
     * True means premium, which keeps the banner removed.
     */
    private val premiumStateFlow: StateFlow<Boolean> = get(named("premiumStateFlow"))
    val adAllowedState: BannerFragmentLifecycleCallbacks = BannerFragmentLifecycleCallbacks()

    private val abTestConfig by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SegmentConfig>()
    }

    /**
     * Set from outside; while it is null, substrate clicks do nothing.
     */
    var getPremiumStartHelper: GetPremiumStartHelper? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun init() {
        // The combine lambda does the work as a side effect, and collect() with no action just
        // drives it until the lifecycle scope is cancelled. Every emission from either flow
        // re-evaluates: premium false with allowed true creates the banner, while premium turning
        // true destroys it.
        lifecycleScope.launch {
            premiumStateFlow.combine(adAllowedState.visibilityFlow) { isPremium, isAdBannerAllow ->
                Timber.i("premium is $isPremium, isAdBannerAllow $isAdBannerAllow}")
                bannerContainer?.let { bannerContainer ->
                    if (isPremium.not() && isAdBannerAllow) {
                        createBanner(bannerContainer)
                    } else {
                        fragmentContainer?.doOnClearBottomInsets(bannerContainer)
                        destroyBanners()
                    }
                }
            }.collect()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun reset() {
        Timber.i("destroyBanner on activity destroy")
        destroyBanners()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun showBanner() {
        // Makes the substrate visible again if one exists, and does nothing otherwise.
        upgradeBannerView?.run { visibility = View.VISIBLE }
    }

    private fun createBanner(container: FrameLayout) {
        // Tearing down first keeps repeated emissions from stacking a second ad view or
        // subscription. Because this nulls adView, the adView == null branch below runs whenever
        // the config is enabled.
        destroyBanners()

        // Only emissions equal to 100 pass, and they reach BannerVisibilityAction on the main
        // thread so it can change view visibility.
        subscription = (bannerConfig.asObservable() as Observable<Int>)
            .filter(BannerLoadPredicate)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BannerVisibilityAction(this))

        // A disabled config hides the container without creating views, while the subscription
        // above stays active.
        if (bannerConfig.isEnabled.not()) {
            container.visibility = View.GONE
        } else if (adView == null) {
            adView = OptimizedBannerView(container.context).run {
                loadAd()
                // Attached only when a height is known, centered horizontally with wrap-content
                // width.
                bannerHeight?.let { height ->
                    container.addView(
                        this,
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            height
                        ).apply {
                            gravity = Gravity.CENTER_HORIZONTAL
                        })
                    container.visibility = View.VISIBLE
                }
                Timber.i("add ad banner view ${hashCode()}")

                // Added after the ad view, so the FrameLayout draws the substrate on top at full
                // width and the same height.
                if (!abTestConfig.featureFree) {
                    val substrateView = LayoutInflater.from(context)
                        .inflate(R.layout.banner_substrate, container, false)
                    bannerHeight?.let {
                        container.addView(
                            substrateView,
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                bannerHeight!!
                            )
                        )
                    }
                    Timber.i("add upgrade banner view ${substrateView.hashCode()}")
                    substrateView.setOnClickListener {
                        getPremiumStartHelper?.startOnce(
                            PremiumSource.Banner
                        )
                    }
                    upgradeBannerView = substrateView
                    // The group forwards ad events to both listeners, and the visibility listener
                    // is given the substrate as its view.
                    addAdListener(
                        BannerAdListenerGroup(
                            arrayListOf<MaxAdViewAdListener>(
                                BannerAdVisibilityListener().apply { adView = substrateView },
                                BannerAdLogListener()
                            )
                        )
                    )
                }
                return@run this
            }
        }
        // Also runs after the disabled branch, so inset handling is reapplied after every
        // createBanner call.
        fragmentContainer?.doOnApplyWindowInsetsWithClearForBottomPaddings(
            container, true
        )
    }

    private fun getScreenWidthPx(): Int {
        // System resources give the full display width in pixels rather than the window width.
        return Resources.getSystem().displayMetrics.widthPixels
    }

    private fun destroyBanners() {
        // Disposing first stops BannerVisibilityAction from touching the container during
        // teardown. Nulling both fields lets the next createBanner start fresh. A repeat call
        // finds null fields, so it only disposes again and re-hides the container.
        subscription?.dispose()
        bannerContainer?.run { visibility = View.GONE }
        adView?.run {
            (parent as ViewGroup).removeView(this)
            destroy()
            Timber.i("destroy ad banner view ${hashCode()}")
        }
        adView = null
        upgradeBannerView?.run {
            (parent as ViewGroup).removeView(this)
            Timber.i("destroy upgrade banner view ${hashCode()}")
        }
        upgradeBannerView = null
    }
}
