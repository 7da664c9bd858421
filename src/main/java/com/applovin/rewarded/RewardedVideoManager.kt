/*
 * Manages one app-wide rewarded ad unit. It attaches a single fan-out listener to
 * OptimizedRewardedVideos for the configured key, reports lifecycle events to AnalyticsTracker,
 * and relays each event to the registered MaxRewardedAdListener instances. initializeRewardedVideo
 * has to run first, because hasVideo stays false until that listener is attached. Each ad request
 * starts a new Series, and analytics events are tagged with it until the next request. When no ad
 * is ready, the show and load calls hand over to RewardedVideoLoader, which is subscribed as a
 * listener when the object is created.
 */
package com.applovin.rewarded

import android.app.Activity
import android.os.Looper
import androidx.annotation.MainThread
import com.brivirel.ads.OptimizerHub
import com.brivirel.ads.advertiser.AnalyticsTracker
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.bigfoot.model.series.Series
import com.brivirel.bigfoot.model.series.SeriesType
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.firebase.b
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

object RewardedVideoManager {

    const val TAG = "RewardedVideoManager"

    /**
     * Read once, when the object is first used. A null key leaves the manager uninitialized for
     * good, because init sets isInitialized only inside the non-null branch.
     */
    private val rewardedKey = OptimizerHub.instance.configImpl.rewardedConfig.key
    private var isInitialized = false
    /**
     * Replaced on every ad request start. Analytics calls read whichever instance is current, so
     * all events after one request share that request's UUID.
     */
    private var rewardedSeries = createAdsSeries()

    private val listener = MaxRewardedAdListenerExt()
    private var loader = RewardedVideoLoader(rewardedKey)

    /**
     * Subscribes the loader before any initialization, so it receives SDK events as soon as init
     * registers the combined listener.
     */
    init {
        addListener(loader)
    }

    private fun createAdsSeries(): Series = Series(UUID.randomUUID().toString(), SeriesType.ADS)

    private fun getActivity(): Activity? {
        return SessionTracker.getInstance().currentActivity
    }

    @MainThread
    private fun init(activity: Activity) {
        // The first successful call registers the same object as the ad, revenue and request
        // listener for the key. Later calls only pass the new activity to MaxRewardedAd.
        if (!isInitialized) {
            rewardedKey?.let {
                OptimizedRewardedVideos.setRewardedVideoListener(listener, it, activity)
                OptimizedRewardedVideos.setRewardedVideoRevenueListener(listener, it, activity)
                OptimizedRewardedVideos.setRewardedVideoRequestListener(listener, it, activity)
                isInitialized = true
            }
        } else {
            MaxRewardedAd.updateActivity(activity)
        }

        // This also runs when the key is null. In that case isInitialized stays false, hasVideo is
        // false, and a load is still asked of the loader.
        if (!hasVideo()) loader.loadRewardedVideo()
    }

    private fun log(message: String) {
        Timber.tag(TAG).i(message);
    }

    fun addListener(listener: MaxRewardedAdListener) {
        this.listener.add(listener)
    }

    /**
     * Returns false before init has succeeded, when no activity is tracked, or when the key is
     * null. The SDK is queried only after those checks pass.
     */
    fun hasVideo(): Boolean {
        return isInitialized && rewardedKey != null
                && getActivity() != null
                && OptimizedRewardedVideos.hasRewardedVideo(rewardedKey, getActivity()!!)
    }

    fun initializeRewardedVideo(activity: Activity) {
        // Called from a worker thread, init is posted to the activity's UI thread, so it has not
        // happened yet when this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            init(activity)
        } else {
            activity.runOnUiThread {
                init(activity)
            }
        }
    }

    fun loadRewardedVideo() {
        if (!hasVideo()) {
            loader.loadRewardedVideo()
        }
    }

    fun removeListener(listener: MaxRewardedAdListener) {
        this.listener.remove(listener)
    }

    fun showRewardedVideo() {
        // Showing needs a resumed activity, whereas hasVideo checks the current one. In the
        // background this returns without showing or loading.
        val activity = SessionTracker.getInstance().getResumedActivity() ?: run {
            log("unable to start rewarded video while app is in background")
            return
        }

        // When no ad is ready, a load is started instead, and the caller has to call again after
        // the ad has loaded.
        if (hasVideo() && rewardedKey != null) {
            OptimizedRewardedVideos.showRewardedVideo(rewardedKey, activity)
        } else {
            loader.loadRewardedVideo()
        }
    }

    /**
     * Only the loader receives the config; the manager itself never reads it.
     */
    fun updateConfig(config: RewardedVideoManagerConfig) {
        loader.config = config
    }

    class MaxRewardedAdListenerExt : MaxRewardedAdListener, MaxAdRevenueListener,
        MaxAdRequestListener {
        /**
         * Duplicate listeners are ignored. Each loop iterates a snapshot, so a listener added or
         * removed during a callback is affected only from the next event.
         */
        private val listeners: MutableSet<MaxRewardedAdListener> = CopyOnWriteArraySet()

        fun add(listener: MaxRewardedAdListener) = listeners.add(listener)

        override fun onAdClicked(ad: MaxAd) {
            log("onAdClicked(adUnitId='${ad.adUnitId}')")
            for (listener in listeners) {
                listener.onAdClicked(ad)
            }
        }

        override fun onAdDisplayFailed(ad: MaxAd, e: MaxError) {
            log("onAdDisplayFailed(adUnitId='${ad.adUnitId}', errorCode='${e.code}')")
            for (listener in listeners) {
                listener.onAdDisplayFailed(ad, e)
            }
        }

        override fun onAdDisplayed(ad: MaxAd) {
            log("onAdDisplayed(adUnitId='${ad.adUnitId}')")
            for (listener in listeners) {
                listener.onAdDisplayed(ad)
            }
        }

        override fun onAdHidden(ad: MaxAd) {
            log("onAdHidden(adUnitId='${ad.adUnitId}')")
            for (listener in listeners) {
                listener.onAdHidden(ad)
            }
            // Recorded after subscribers are notified, using the series of the most recent
            // request.
            AnalyticsTracker.getInstance().trackRewardedClose(ad.networkName, ad.adUnitId, rewardedSeries)
        }

        override fun onAdLoadFailed(adUnitId: String, e: MaxError) {
            log("onAdLoadFailed(adUnitId='$adUnitId', errorCode='${e.code}')")
            for (listener in listeners) {
                listener.onAdLoadFailed(adUnitId, e)
            }

            AnalyticsTracker.getInstance().trackRewardedError(adUnitId,e.code,e.message,rewardedSeries)
        }

        override fun onAdLoaded(ad: MaxAd) {
            log("onAdLoaded(adUnitId='${ad.adUnitId}')")
            for (listener in listeners) {
                listener.onAdLoaded(ad)
            }
        }

        /**
         * Subscribers are not notified here. The method starts a fresh series and tracks the
         * request against rewardedKey, not against the adUnitId it receives.
         */
        override fun onAdRequestStarted(adUnitId: String) {
            log("onAdLoaded(adUnitId='${rewardedKey}')")
            rewardedSeries = createAdsSeries()
            AnalyticsTracker.getInstance().trackRewardedRequest(rewardedKey,rewardedSeries)
        }

        /**
         * When no activity is tracked, this revenue event is not recorded.
         */
        override fun onAdRevenuePaid(ad: MaxAd) {
            getActivity()?.let {
                val revenue = b.revenuePayload(ad, it)
                AnalyticsTracker.getInstance().trackRevenue(revenue, rewardedSeries)
            }
        }

        override fun onRewardedVideoCompleted(ad: MaxAd) {
            log("onRewardedVideoCompleted(adUnitIds='${ad.adUnitId}')")
            for (listener in listeners) {
                listener.onRewardedVideoCompleted(ad)
            }

            AnalyticsTracker.getInstance().trackRewardedClick(ad.networkName, ad.adUnitId, rewardedSeries)
        }

        override fun onRewardedVideoStarted(ad: MaxAd) {
            log("onRewardedVideoStarted(adUnitId='${ad.adUnitId}')")
            for (listener in listeners) {
                listener.onRewardedVideoStarted(ad)
            }

            AnalyticsTracker.getInstance().trackRewardedImp(ad.networkName, ad.adUnitId, rewardedSeries)
        }

        /**
         * No analytics call is made here; only subscribers learn of the reward.
         */
        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            log("onUserRewarded(adUnitIds='${ad.adUnitId}')")
            for (listener in listeners) {
                listener.onUserRewarded(ad, reward)
            }
        }

        fun remove(listener: MaxRewardedAdListener) = listeners.remove(listener)
    }
}
