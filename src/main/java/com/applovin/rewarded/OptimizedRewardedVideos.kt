/*
 * Wraps the rewarded ad instances that MaxRewardedAd.getInstance returns for each ad unit, so
 * callers can check, load, show and attach listeners by ad unit id. Loading is deferred to
 * OptimizerHub: loadRewardedVideo subscribes to its readySubject and starts a load on each
 * emission. Subscriptions live in one CompositeDisposable, the latest one per ad unit is kept in
 * mObservers, and clearing the rewarded listener disposes them all.
 */
package com.applovin.rewarded

import android.app.Activity

import com.brivirel.ads.OptimizerHub
import com.brivirel.android.sessiontracker.SessionTracker
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.brivirel.scanner.rewarded.FunctionConsumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import timber.log.Timber

object OptimizedRewardedVideos {
    private const val TAG = "OptimizedRewardedVideos"
    /**
     * This is reassigned after disposal, because a disposed CompositeDisposable disposes anything
     * added to it later.
     */
    private var mDisposables: CompositeDisposable = CompositeDisposable()
    private val mObservers = HashMap<String, Disposable>()

    @JvmStatic
    fun getRewardedAd(adUnitId: String, context: Activity): MaxRewardedAd =
        MaxRewardedAd.getInstance(adUnitId, context)

    @JvmStatic
    fun hasRewardedVideo(adUnitId: String, context: Activity): Boolean =
        getRewardedAd(adUnitId, context).isReady

    @JvmStatic
    fun loadRewardedVideo(adUnitId: String) {
        Timber.d(
            "Request load ad. Optimizer initialized: %b",
            OptimizerHub.instance.isReady()
        )

        // Each call replaces the earlier subscription for the same ad unit. It stays alive until a
        // null rewarded listener disposes it.
        val disposables = mDisposables
        // CompositeDisposable.remove also disposes the removed observer, so the previous
        // subscription stops here.
        mObservers[adUnitId]?.let { disposables.remove(it) }
        val subject = OptimizerHub.instance.readySubject
        // Loads the ad in the current activity whenever the optimizer reports its state
        val consumer = FunctionConsumer(5) { _: Boolean? ->
            Timber.d(
                "Load ad. Optimizer initialized: %b",
                OptimizerHub.instance.isReady()
            )
            // The activity is looked up at each emission, not when loadRewardedVideo was called;
            // when there is no current activity, that emission is skipped.
            val activity = SessionTracker.getInstance().getCurrentActivity()
            if (activity != null) {
                getRewardedAd(adUnitId, activity).loadAd()
            }
        }
        val observer = LambdaObserver(consumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        subject.subscribe(observer)
        disposables.add(observer)
        mObservers[adUnitId] = observer
    }

    @JvmStatic
    fun setRewardedVideoListener(
        listener: MaxRewardedAdListener?,
        adUnitId: String,
        context: Activity
    ) {
        getRewardedAd(adUnitId, context).setListener(listener)
        // A null listener disposes the subscriptions of every ad unit, not just adUnitId. The
        // entries left in mObservers are then already disposed.
        if (listener == null) {
            mDisposables.dispose()
            mDisposables = CompositeDisposable()
        }
    }

    @JvmStatic
    fun setRewardedVideoRequestListener(
        listener: MaxAdRequestListener?,
        adUnitId: String,
        context: Activity
    ) {
        getRewardedAd(adUnitId, context).setRequestListener(listener)
    }

    @JvmStatic
    fun setRewardedVideoRevenueListener(
        listener: MaxAdRevenueListener?,
        adUnitId: String,
        context: Activity
    ) {
        getRewardedAd(adUnitId, context).setRevenueListener(listener)
    }

    @JvmStatic
    fun showRewardedVideo(adUnitId: String, context: Activity) {
        getRewardedAd(adUnitId, context).showAd()
    }
}
