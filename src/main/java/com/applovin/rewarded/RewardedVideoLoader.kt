/*
 * Keeps one rewarded ad unit loading with bounded retries. loadRewardedVideo hands off to
 * OptimizedRewardedVideos unless a load is already in flight. A load failure then either schedules
 * retryRunnable on the main thread or gives up, a successful load cancels pending retries and
 * resets the counters, and a hidden or failed-to-show ad starts the next load. Each load result is
 * logged to BigFoot.
 */
package com.applovin.rewarded

import android.os.Handler
import android.os.Looper

import com.brivirel.bigfoot.BigFoot
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError

import timber.log.Timber

class RewardedVideoLoader(private val rewardedKey: String?) : RewardedVideoManagerListener() {

    private var isRewardedVideoLoading = false
    /**
     * retryCount counts loads within one attempt, starting at 1. attemptCount rises once per
     * attempt, after a success or after giving up.
     */
    private var retryCount = 1
    private var attemptCount = 1
    /**
     * Bound to the main looper, so retries run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun resetCount() {
        log("reset retry count")
        retryCount = 1
    }

    fun loadRewardedVideo() {
        log("loadRewardedVideo isRewardedVideoLoading = $isRewardedVideoLoading")
        if (isRewardedVideoLoading) {
            log("Won't load video, awaiting existing loading request to complete")
        } else {
            // With a null key nothing is loaded and the flag stays false.
            rewardedKey?.let { key ->
                isRewardedVideoLoading = true
                log("call RewardedVideoLoader.loadRewardedVideo")
                OptimizedRewardedVideos.loadRewardedVideo(key)
            }
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        loadRewardedVideo()
    }

    override fun onAdHidden(ad: MaxAd) {
        loadRewardedVideo()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        super.onAdLoadFailed(adUnitId, error)
        BigFoot.log(RequestRewardedVideoEvent(RequestResult.Failure, retryCount, attemptCount))
        // Example: with config retryCount 3 and retryInterval 30000 ms, failures at counts 1 and 2
        // schedule retries and the third failure gives up, so one attempt makes at most three
        // loads. Each retry waits 30000 ms in RetrySequential or 10000 ms in RetryInInterval. The
        // division is only reached when config.retryCount is at least 2.
        if (retryCount < config.retryCount) {
            val delay: Long = when (config.mode) {
                RetryMode.RetrySequential -> config.retryInterval
                RetryMode.RetryInInterval -> config.retryInterval / config.retryCount
            }
            log("Plan to retry after ${delay / 1000} sec. Retry count $retryCount")
            handler.postDelayed(retryRunnable, delay)
        } else {
            log("No more try counts. Stop trying")
            isRewardedVideoLoading = false
            resetCount()
            attemptCount++
        }
    }

    private val retryRunnable = Runnable {
        log("Retry loading. Retry count ${++retryCount}")
        // The flag must be cleared first, or the guard in loadRewardedVideo would drop the retry.
        isRewardedVideoLoading = false
        loadRewardedVideo()
    }

    override fun onAdLoaded(ad: MaxAd) {
        super.onAdLoaded(ad)
        BigFoot.log(RequestRewardedVideoEvent(RequestResult.Success, retryCount, attemptCount))
        attemptCount++
        handler.removeCallbacks(retryRunnable)
        resetCount()
        isRewardedVideoLoading = false
        log("Stop retrying. Reset retry count to $retryCount")
    }

    private fun log(msg: String) {
        Timber.tag(TAG)
        Timber.i(msg)
    }

    var config: RewardedVideoManagerConfig = RewardedVideoManagerConfig()
        set(value) {
            log(
                "updateConfig retryCount = ${value.retryCount} retryInterval = ${value.retryInterval} mode = ${value.mode}"
            )
            field = value
            resetCount()
        }

    companion object {
        private const val TAG = "RewardedVideoLoader"
    }
}
