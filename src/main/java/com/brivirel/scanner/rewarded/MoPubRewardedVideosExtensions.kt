/*
 * Wraps a rewarded-video manager in a singleton that picks an ad unit id, sets the manager up once
 * on the main thread, and allows one load request at a time. initOnMainThread leads to initialize,
 * which registers a ListenerBroadcaster with the manager, adds a RetryLoadListener, and starts a
 * load if no video is ready. The broadcaster passes each manager callback on to the registered
 * listeners. It clears loadInProgress when a load ends, and asks for a fresh load after an ad is
 * hidden or fails to display. hasVideo reports false and showVideo does nothing until initialize
 * has run.
 */
package com.brivirel.scanner.rewarded

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Looper
import androidx.annotation.MainThread
import com.brivirel.ads.Optimizer
import com.brivirel.android.PlatformsSdk
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.rewarded.OptimizedRewardedVideos
import com.applovin.rewarded.RewardedVideoManager
import com.applovin.rewarded.RewardedVideoManagerConfig
import com.applovin.rewarded.RewardedVideoManagerListener
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdsLogger
import unnamed.RetryLoadListener

object MoPubRewardedVideosExtensions {

  /**
   * Set by the first initialize call. It stops the manager from being set up twice and gates
   * hasVideo and showVideo.
   */
  private var initialized = false

  /**
   * Starts from the phone key. Each initialize call replaces it with the result of
   * resolveAdUnitId, which may be null.
   */
  private var adUnitId: String? = PlatformsSdk.getConfigValue("mopub_rewarded_video_phone_id")

  private val listeners = ListenerBroadcaster()

  /**
   * Set just before a load request is sent. The broadcaster clears it in onAdLoadFailed, and in
   * onAdLoaded only when a video is really present.
   */
  private var loadInProgress = AtomicBoolean(false)

  @JvmStatic
  fun initOnMainThread(activity: Activity) {
    // On the main thread initialize runs at once. Otherwise it is posted to the activity's UI
    // thread, so this call returns before setup has happened.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      initialize(activity)
    } else {
      activity.runOnUiThread { initialize(activity) }
    }
  }

  @JvmStatic
  fun removeListener(listener: RewardedVideoManagerListener) {
    listeners.removeListener(listener)
  }

  @JvmStatic
  private fun addListener(listener: RewardedVideoManagerListener) {
    listeners.addListener(listener)
  }

  fun hasVideo(): Boolean {
    return initialized && RewardedVideoManager.hasVideo()
  }

  fun showVideo(activity: Activity) {
    if (initialized) {
      OptimizedRewardedVideos.showRewardedVideo(adUnitId, activity)
    }
  }

  private fun loadRewardedVideo() {
    // While a load is pending, a new request is dropped and only logged when the log level is
    // above zero.
    if (!loadInProgress.get()) {
      loadInProgress.set(true)
      OptimizedRewardedVideos.loadRewardedVideo(adUnitId)
    } else if (AdsLogger.getLogLevel() > 0) {
      AdsLogger.log(null, "Won't load video, awaiting existing loading request to complete")
    }
  }

  @MainThread
  fun initialize(activity: Activity) {
    // Resolve ad unit id
    adUnitId = resolveAdUnitId(activity)

    // Create configuration
    val managerConfig = RewardedVideoManagerConfig()

    // Runs only on the first call. Later calls just resolve the ad unit id again and may start a
    // load.
    if (!initialized) {
      val rewardedVideoManager = RewardedVideoManager

      // Add broadcasting listener
      rewardedVideoManager.addListener(listeners)
      rewardedVideoManager.updateConfig(managerConfig)
      rewardedVideoManager.initializeRewardedVideo(activity)

      // Add listener that retries loading
      addRetryLoadListener()

      // Mark MoPubRewardedVideos as initialized
      initialized = true
    }
    // initialized is true by now, so this starts a load unless the manager already holds a video.
    if (!hasVideo()) {
      loadRewardedVideo()
    }
  }

  private fun addRetryLoadListener() {
    // The retry listener is given loadRewardedVideo, which still obeys the loadInProgress guard,
    // so retries cannot stack on a pending load.
    addListener(RetryLoadListener(::loadRewardedVideo))
  }

  private fun isTablet(resources: Resources): Boolean {
    // Check tablet
    val configuration = resources.configuration
    // A null configuration counts as size 0, which means phone. A LARGE or XLARGE layout passes as
    // tablet, and NORMAL does not.
    return ((configuration?.screenLayout
        ?: 0) and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
  }

  private fun resolveAdUnitId(context: Context): String? {

    //If we have Optimize key, take it
    var unitId: String? = Optimizer.getInstance()
      .rewardTracker
      .key

    //if not, we have standard key
    if (unitId == null){
      val isTablet: Boolean = isTablet(context.resources)
      val adUnitIdKey = if (isTablet) "mopub_rewarded_video_tablet_id" else "mopub_rewarded_video_phone_id"

      unitId = PlatformsSdk.getConfigValue(adUnitIdKey)
    }

    return unitId
  }

  private class ListenerBroadcaster : RewardedVideoManagerListener() {

    /**
     * CopyOnWriteArraySet ignores duplicate listeners. It also lets listeners be added or removed
     * while a callback loop is iterating.
     */
    private val listeners: MutableSet<RewardedVideoManagerListener> = CopyOnWriteArraySet()

    fun addListener(listener: RewardedVideoManagerListener): Boolean {
      return listeners.add(listener)
    }

    fun removeListener(listener: RewardedVideoManagerListener): Boolean {
      return listeners.remove(listener)
    }

    override fun onAdClicked(maxAd: MaxAd?) {
      if (AdsLogger.getLogLevel() > 0) {
        AdsLogger.log(null, "onAdClicked(adUnitId='${maxAd?.adUnitId}')")
      }
      for (listener in listeners) {
        listener.onAdClicked(maxAd)
      }
    }

    override fun onAdDisplayFailed(maxAd: MaxAd?, maxError: MaxError?) {
      if (AdsLogger.getLogLevel() > 0) {
        AdsLogger.log(null, "onAdDisplayFailed(adUnitId='${maxAd?.adUnitId}', errorCode='${maxError?.code}')")
      }
      for (listener in listeners) {
        listener.onAdDisplayFailed(maxAd, maxError)
      }
      // Listeners hear of the failure first, then a new load is requested so that another video
      // can become ready.
      loadRewardedVideo()
    }

    override fun onAdHidden(maxAd: MaxAd?) {
      if (AdsLogger.getLogLevel() > 0) {
        AdsLogger.log(null, "onAdHidden(adUnitId='${maxAd?.adUnitId}')")
      }
      for (listener in listeners) {
        listener.onAdHidden(maxAd)
      }
      loadRewardedVideo()
    }

    override fun onAdLoaded(maxAd: MaxAd?) {
      // A callback with no ad or no ad unit id is dropped entirely, and loadInProgress stays set.
      val adUnitId = maxAd?.adUnitId ?: return
      // A load callback while the manager reports no video is treated as a failure. onAdLoadFailed
      // clears the flag, and listeners get onAdLoadFailed instead of onAdLoaded.
      if (!MoPubRewardedVideosExtensions.hasVideo()) {
        if (AdsLogger.getLogLevel() > 0) {
          AdsLogger.log(null, "onAdLoaded(adUnitId='$adUnitId') But has no video!")
        }
        onAdLoadFailed(adUnitId, null)
      } else {
        if (AdsLogger.getLogLevel() > 0) {
          AdsLogger.log(null, "onAdLoaded(adUnitId='$adUnitId')")
        }

        loadInProgress.set(false)
        for (listener in listeners) {
          listener.onAdLoaded(maxAd)
        }
      }
    }

    override fun onAdLoadFailed(adUnitId: String?, maxError: MaxError?) {
      if (AdsLogger.getLogLevel() > 0) {
        AdsLogger.log(null, "onAdLoadFailed(adUnitId='$adUnitId', errorCode='${maxError?.code}')")
      }
      // The flag is cleared before listeners are notified, so any listener can start a new load
      // from within its callback.
      loadInProgress.set(false)

      for (listener in listeners) {
        listener.onAdLoadFailed(adUnitId, maxError)
      }
    }

    override fun onRewardedVideoCompleted(maxAd: MaxAd?) {
      if (AdsLogger.getLogLevel() > 0) {
        AdsLogger.log(null, "onRewardedVideoCompleted(adUnitIds='${maxAd?.adUnitId}')")
      }
      for (listener in listeners) {
        listener.onRewardedVideoCompleted(maxAd)
      }
    }

    override fun onRewardedVideoStarted(maxAd: MaxAd?) {
      if (AdsLogger.getLogLevel() > 0) {
        AdsLogger.log(null, "onRewardedVideoStarted(adUnitId='${maxAd?.adUnitId}')")
      }
      for (listener in listeners) {
        listener.onRewardedVideoStarted(maxAd)
      }
    }
  }
}
