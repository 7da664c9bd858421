/*
 * Keeps two interstitial ads: one loaded ahead of time and held until showCachedInter is called,
 * and one loaded on demand and shown once it is ready. Session events from ActivityTracker drive
 * the shared InterState. One event code resets and enables the state, then starts the first cache
 * load on the main thread after a configured delay. Other codes switch the state on or off or
 * cancel that pending start. When a cached ad is hidden, a fresh cache load starts. A failed load
 * is retried with a doubling delay that stops growing at one minute.
 */
package com.brivirel.ads.advertiser.interhelper

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.MainThread

import com.brivirel.ads.Optimizer
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

import java.util.concurrent.TimeUnit

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.ActivityTracker
import unnamed.AdUnitHolder
import unnamed.AppContextHolder
import unnamed.BaseAdListener
import unnamed.InterAd
import unnamed.InterState
import unnamed.NetworkUtils

@SuppressLint("CheckResult")
internal object InterHelper {

    /**
     * These are the shared flags that both show paths and the instant listener read; session
     * events, pause, resume and setPaused write them.
     */
    private val state = InterState()
    private val adUnit: AdUnitHolder = Optimizer.getInstance().settings
    private val instantInter = InterAd()
    private val cachedInter = InterAd()
    private val cachedListener = CachedInterListener()
    /**
     * Holds the delayed first cache load, so a 202 event can cancel it if it has not run yet.
     */
    private var sessionJob: Job? = null
    /**
     * Only the latest scheduled retry is kept here, so that loadToCache can cancel it when an
     * explicit load replaces a pending backoff retry.
     */
    private var retryJob: Job? = null

    /**
     * Listeners are registered before the session subscription, so any load triggered by a session
     * event already reports to them.
     */
    init {
        log("start initializing InterHelper")
        registerCachedListener()
        registerInstantListener()
        ActivityTracker.getInstance().sessionFlow.subscribe {
            onSessionEvent(it)
        }
    }

    private fun log(message: String) {
        InterHelperLogger.debug("[InterstitialManager] $message")
    }

    private fun registerCachedListener() = cachedInter.addListener(cachedListener)

    private fun registerInstantListener() = instantInter.addListener(InstantInterListener())

    fun addCachedListener(listener: MaxAdListener) = cachedInter.addListener(listener)

    fun addInstantListener(listener: MaxAdListener) = instantInter.addListener(listener)

    // Session event codes delivered by ActivityTracker
    private fun onSessionEvent(sessionEvent: Int) {
        when (sessionEvent) {
            101 -> {
                state.reset()
                state.setEnabled(true)
                // The wait runs on Dispatchers.Default, but loadToCache is marked @MainThread, so
                // the call switches to Main after the delay.
                sessionJob = GlobalScope.launch(Dispatchers.Default) {
                    log("Delay before start loading cached interstitial ${adUnit.loadDelayMs} ms")
                    delay(adUnit.loadDelayMs)
                    withContext(Dispatchers.Main) {
                        loadToCache(AppContextHolder.application.applicationContext)
                    }
                }
            }
            200 -> state.setEnabled(false)
            201 -> state.setEnabled(true)
            202 -> {
                state.setEnabled(false)
                sessionJob?.cancel()
            }
            else -> Unit
        }
    }

    @MainThread
    @Synchronized
    fun showInterstitial(context: Context, customParams: Map<String, String>?): Boolean {
        // Both refusal branches fall through to the final return false.
        if (Optimizer.getInstance().isAdActivityVisible) {
            //An ad can't be loaded while another is displayed
            log("can't process showFullscreenAd because advert activity [" +
                    (ActivityTracker.getInstance().currentActivity?.javaClass?.name ?: "NOT EXISTS") + "]" +
                    " on foreground")
            InterHelperLogger.logState(state)
        } else if (state.isPremium) {
            log("can't load instant inter: state is premium")
        } else {
            // The result comes from show or loadAndShow. After an instant ad loads,
            // InstantInterListener.onAdLoaded also calls show if the session has started and the
            // state is not premium.
            return if (instantInter.isReady) {
                instantInter.show(customParams)
            } else {
                instantInter.loadAndShow(context, adUnit.key, adUnit.placement, customParams)
            }
        }
        return false
    }

    @MainThread
    @Synchronized
    fun loadToCache(context: Context): Boolean {
        val adUnitId: String? = adUnit.adUnitId
        log("load inter to cache")
        if (adUnitId == null) {
            log("can't prepare interstitial because adunit not exists")
            return false
        }
        if (state.isPremium) {
            log("can't prepare interstitial because state is premium")
            InterHelperLogger.logState(state)
            return false
        }
        if (!NetworkUtils.isConnected(context)) {
            log("can't prepare interstitial because not connected")
            return false
        }
        // Cancelling any pending retry and resetting the delay restarts backoff from one second
        // after every explicit load, including the reload that onAdHidden requests.
        retryJob?.cancel()
        cachedListener.resetRetryDelay()
        // A load starts only when the cached ad is neither ready, loading nor showing; otherwise
        // the method returns false, so repeated requests are ignored.
        return if (!cachedInter.isReady && !cachedInter.isLoading && !cachedInter.isShowing) {
            cachedInter.load(context = context.applicationContext, adUnitId = adUnitId)
        } else false
    }

    fun setPaused(paused: Boolean) = state.setPausedSilently(paused)

    fun pause() {
        InterHelperLogger.debug("[pause]")
        state.isPaused = true
    }

    fun resume() {
        InterHelperLogger.debug("[resume]")
        state.isPaused = false
    }

    /**
     * This replaces the reference held in retryJob. The reload runs on Main after the delay,
     * matching the main-thread use of cachedInter elsewhere.
     */
    private fun scheduleRetryLoad(delay: Long) {
        retryJob = GlobalScope.launch(Dispatchers.Default) {
            log("schedule retry load cached inter, delay $delay ms")
            delay(delay)
            withContext(Dispatchers.Main) {
                cachedInter.reload()
            }
        }
    }

    @Synchronized
    @MainThread
    fun showCachedInter(data: Map<String, String>): Boolean {
        if (!cachedInter.isEnabled) {
            log("can't show cached inter: inters are disabled by config")
            return false
        }
        if (!cachedInter.isReady) {
            log("can't show cached inter: not ready")
            return false
        }
        // Besides the pause flag, a session must have started, so no cached ad shows before the
        // enabling session event.
        if (state.isPaused || !state.isSessionStarted) {
            log("can't show cached inter: inters are paused")
            return false
        }
        if (state.isPremium) {
            log("can't show cached inter: state is premium")
            return false
        }
        return cachedInter.show(data)
    }

    private class CachedInterListener : BaseAdListener() {
        /**
         * This is the delay before the next retry. It starts at 1000 ms and goes back to that
         * value after a successful load or an explicit loadToCache.
         */
        private var retryDelayMs = TimeUnit.SECONDS.toMillis(1)

        override fun onAdLoaded(ad: MaxAd) {
            super.onAdLoaded(ad)
            resetRetryDelay()
        }

        override fun onAdHidden(ad: MaxAd) {
            log("requesting cached inter reload")
            loadToCache(AppContextHolder.application)
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            // These two codes schedule no retry, so the next attempt comes only from another
            // loadToCache call.
            when (error.code) {
                204,
                -1009 -> {
                    //mediation inform that there are no ads or no connection
                }
                else -> {
                    // Example: successive failures wait 1 s, 2 s, 4 s, 8 s, 16 s and 32 s, then 60
                    // s, because min caps the doubled 64 s at one minute.
                    scheduleRetryLoad(retryDelayMs)
                    retryDelayMs = min(TimeUnit.MINUTES.toMillis(1), retryDelayMs * 2)
                }
            }
        }

        fun resetRetryDelay() {
            retryDelayMs = TimeUnit.SECONDS.toMillis(1)
        }
    }

    private class InstantInterListener : BaseAdListener() {
        override fun onAdLoaded(ad: MaxAd) {
            log("instant inter loaded")
            InterHelperLogger.logState(state)
            // A late load outside a started, non-premium session is not shown.
            if (state.isSessionStarted && !state.isPremium) {
                instantInter.show()
            } else {
                log("instant inter wasn't showed because of current state")
            }
        }
    }
}
