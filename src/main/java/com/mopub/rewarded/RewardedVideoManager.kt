/*
 * Keeps a single MoPub rewarded ad unit initialized, loaded and ready to show. The SDK is
 * initialized only once, and later initialize calls only update the activity. Every SDK callback
 * goes to one ListenerSet, which logs it, passes it to each registered listener and records
 * tracking events. The loader is registered when the object is created, so it receives callbacks
 * before any listener added later. hasVideo guards both loading and showing, so a load is
 * requested whenever no ad is ready.
 */
package com.mopub.rewarded

import android.app.Activity
import android.os.Looper
import com.brivirel.ads.Optimizer
import com.mopub.common.MediationSettings
import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedAdListener
import com.mopub.mobileads.MoPubRewardedAdManager
import com.mopub.mobileads.MoPubRewardedAds
import java.util.concurrent.CopyOnWriteArraySet
import unnamed.Logger
import unnamed.SdkConfigurationHolder

object RewardedVideoManager {

    const val TAG = "RewardedVideoManager"

    /**
     * This may be null, so hasVideo and showRewardedVideo check it before passing it to the SDK.
     */
    private val adUnitId = Optimizer.final_().for_().key

    private lateinit var loader: RewardedVideoLoader

    private val listenerSet = ListenerSet()

    /**
     * True once the MoPub rewarded ad SDK has been initialized.
     */
    var initialized = false
        private set

    init {
        // CopyOnWriteArraySet iterates in insertion order, so the loader registered here is
        // notified before any listener added through addListener.
        loader = RewardedVideoLoader(adUnitId)
        addListener(loader)
    }

    @JvmStatic
    fun initOnUiThread(activity: Activity) {
        initialize(activity)
    }

    fun addListener(listener: MoPubRewardedAdListener) {
        listenerSet.add(listener)
    }

    /**
     * This is false before initialize has run or when adUnitId is null, so no SDK query is made in
     * those cases.
     */
    fun hasVideo() = initialized && adUnitId != null && MoPubRewardedAds.hasRewardedAd(adUnitId)

    fun initialize(activity: Activity) {
        if (!initialized) {
            // With no configuration held, this spreads an empty array, so init receives no
            // mediation settings.
            val mediationSettings = SdkConfigurationHolder.getConfiguration()?.mediationSettings
                    ?: arrayOf<MediationSettings>()
            MoPubRewardedAdManager.init(activity, *mediationSettings)
            OptimizedMoPubRewardedVideos.setRewardedVideoListener(listenerSet)
            initialized = true
        } else {
            MoPubRewardedAdManager.updateActivity(activity)
        }
        // This runs after both branches, so calling initialize again with a new activity also
        // starts a load if no ad is ready.
        if (!hasVideo()) {
            loader.loadRewardedVideo()
        }
    }

    fun initializeRewardedVideo(activity: Activity) {
        // initialize must run on the main thread, so calls from other threads are posted to the
        // activity's UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            initialize(activity)
        } else {
            activity.runOnUiThread { initOnUiThread(activity) }
        }
    }

    fun loadRewardedVideo() {
        if (!hasVideo()) {
            loader.loadRewardedVideo()
        }
    }

    fun log(string: String) {
        Logger.instance.tag(TAG).log(string)
    }

    fun removeListener(listener: MoPubRewardedAdListener) {
        listenerSet.remove(listener)
    }

    /**
     * When no ad is ready, a show request becomes a load request, and the caller must ask to show
     * again later.
     */
    fun showRewardedVideo() {
        if (hasVideo() && adUnitId != null) {
            OptimizedMoPubRewardedVideos.showRewardedVideo(adUnitId)
        } else {
            loader.loadRewardedVideo()
        }
    }

    fun updateConfig(config: RewardedVideoManagerConfig) {
        loader.config = config
    }

    /**
     * This is the single listener registered with the SDK. The copy-on-write set lets listeners be
     * added or removed during dispatch without errors, and adding the same listener twice has no
     * effect.
     */
    class ListenerSet : MoPubRewardedAdListener {

        private val listeners = CopyOnWriteArraySet<MoPubRewardedAdListener>()

        fun add(listener: MoPubRewardedAdListener) = listeners.add(listener)

        override fun onRewardedAdClicked(adUnitId: String) {
            log("onRewardedVideoClicked(adUnitId='$adUnitId')")
            for (listener in listeners) listener.onRewardedAdClicked(adUnitId)
        }

        override fun onRewardedAdClosed(adUnitId: String) {
            log("onRewardedVideoClosed(adUnitId='$adUnitId')")
            for (listener in listeners) listener.onRewardedAdClosed(adUnitId)
        }

        override fun onRewardedAdCompleted(adUnitIds: Set<String>, reward: MoPubReward) {
            log("onRewardedVideoCompleted(adUnitIds='$adUnitIds')")
            for (listener in listeners) listener.onRewardedAdCompleted(adUnitIds, reward)
            // Only the first ad unit in the set is tracked, and an empty set tracks nothing.
            adUnitIds.firstOrNull()?.let { RewardedAdTracker.trackClick(it) }
        }

        override fun onRewardedAdLoadFailure(adUnitId: String, errorCode: MoPubErrorCode) {
            log("onRewardedVideoLoadFailure(adUnitId='$adUnitId', errorCode='$errorCode')")
            for (listener in listeners) listener.onRewardedAdLoadFailure(adUnitId, errorCode)
        }

        override fun onRewardedAdLoadSuccess(adUnitId: String) {
            if (!RewardedVideoManager.hasVideo()) {
                // A success without a ready ad is reported as a load failure.
                log("onRewardedVideoLoadSuccess(adUnitId='$adUnitId') But has no video!")
                onRewardedAdLoadFailure(adUnitId, MoPubErrorCode.UNSPECIFIED)
            } else {
                log("onRewardedVideoLoadSuccess(adUnitId='$adUnitId')")
                for (listener in listeners) listener.onRewardedAdLoadSuccess(adUnitId)
            }
        }

        override fun onRewardedAdShowError(adUnitId: String, errorCode: MoPubErrorCode) {
            log("onRewardedVideoPlaybackError(adUnitId='$adUnitId', errorCode='$errorCode')")
            for (listener in listeners) listener.onRewardedAdShowError(adUnitId, errorCode)
        }

        override fun onRewardedAdStarted(adUnitId: String) {
            log("onRewardedVideoStarted(adUnitId='$adUnitId')")
            for (listener in listeners) listener.onRewardedAdStarted(adUnitId)
            // The impression is recorded after all listeners have been notified.
            RewardedAdTracker.trackImpression(adUnitId)
        }

        fun remove(listener: MoPubRewardedAdListener) = listeners.remove(listener)
    }
}
