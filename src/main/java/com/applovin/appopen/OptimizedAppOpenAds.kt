/*
 * Holds at most one SDK app open ad, creates it on demand, and routes load, show and listener
 * calls to it. Asking for a different ad unit destroys the current ad and replaces it, so
 * listeners set earlier do not carry over. Loads wait for the optimizer to report ready and use
 * whatever activity is current at that moment.
 */
package com.applovin.appopen

import android.content.Context
import com.brivirel.ads.OptimizerHub
import com.brivirel.android.sessiontracker.SessionTracker
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.ads.MaxAppOpenAd
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

internal object OptimizedAppOpenAds {

    private const val TAG = "OptimizedAppOpenAds"

    private var appOpenAd: MaxAppOpenAd? = null
    private var mDisposables = CompositeDisposable()

    @JvmStatic
    fun getAppOpenAd(adUnit: String, context: Context): MaxAppOpenAd {
        // The context from the first call for an ad unit is kept; later contexts for the same unit
        // are ignored.
        if (appOpenAd == null || appOpenAd?.adUnitId != adUnit) {
            appOpenAd?.destroy()
            appOpenAd = MaxAppOpenAd(adUnit, context)
        }

        return appOpenAd!!
    }

    @JvmStatic
    fun hasAppOpenAd(adUnit: String, context: Context): Boolean = getAppOpenAd(adUnit, context).isReady

    @JvmStatic
    fun loadAppOpenAd(adUnit: String) {
        Timber.d("Request load ad. Optimizer initialized: %b", OptimizerHub.instance.isReady)
        // Each call adds a subscription that stays active until a null listener is set; a true
        // emission loads only if there is a current activity.
        mDisposables.add(
            OptimizerHub.instance.readySubject.subscribe {
                if (it == true) {
                    Timber.d("Load ad. Optimizer initialized: %b", OptimizerHub.instance.isReady)
                    SessionTracker.getInstance().currentActivity?.let { activity ->
                        getAppOpenAd(adUnit, activity).loadAd()
                    }
                }
            }
        )
    }

    @JvmStatic
    fun setAppOpenAdListener(
        listener: MaxAdListener?,
        adUnit: String,
        context: Context
    ) {
        getAppOpenAd(adUnit, context).setListener(listener)
        if (listener == null) {
            // A disposed CompositeDisposable disposes anything added afterwards, so a new one is
            // created for later loads.
            mDisposables.dispose()
            mDisposables = CompositeDisposable()
        }
    }

    @JvmStatic
    fun setAppOpenAdRequestListener(
        requestListener: MaxAdRequestListener?,
        adUnit: String,
        context: Context
    ) {
        getAppOpenAd(adUnit, context).setRequestListener(requestListener)
    }

    @JvmStatic
    fun setAppOpenAdRevenueListener(
        revenueListener: MaxAdRevenueListener?,
        adUnit: String,
        context: Context
    ) {
        getAppOpenAd(adUnit, context).setRevenueListener(revenueListener)
    }

    @JvmStatic
    fun showAppOpenAd(adUnit: String, context: Context) {
        getAppOpenAd(adUnit, context).showAd()
    }
}
