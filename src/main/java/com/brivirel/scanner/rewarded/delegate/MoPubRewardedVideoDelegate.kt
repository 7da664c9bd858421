/*
 * Ties rewarded-video setup to an activity's lifecycle. On create it subscribes to the premium
 * status and, unless ads are off, initializes the shared rewarded-video instance on the main
 * thread. On destroy it ends the subscription.
 */
package com.brivirel.scanner.rewarded.delegate

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.brivirel.scanner.rewarded.RewardedVideos
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class MoPubRewardedVideoDelegate(
        val activity: Activity,
        val premiumStatus: Observable<Boolean>
) : LifecycleObserver {

    private var premiumSubscription: Disposable? = null

    private var adsEnabled: Boolean = true

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        // adsEnabled reflects the status only if the observable emits during subscribe; otherwise
        // the check below still sees the default true.
        premiumSubscription = premiumStatus.subscribe { adsEnabled = !it }
        if (adsEnabled) {
            // Initialization is forced onto the UI thread, posting to it when create runs on
            // another thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                RewardedVideos.instance.initialize(activity)
            } else {
                activity.runOnUiThread {
                    RewardedVideos.instance.initialize(activity)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        premiumSubscription?.dispose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {

    }



}
