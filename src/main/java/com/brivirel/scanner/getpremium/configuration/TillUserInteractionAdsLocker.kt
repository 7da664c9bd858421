/*
 * Calls Advertiser.lockByTag with the placement on every resume and unlockByTag on every pause, so
 * the tag stays locked only while the lifecycle owner is resumed.
 */
package com.brivirel.scanner.getpremium.configuration

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.brivirel.scanner.ads.Advertiser

class TillUserInteractionAdsLocker(private val placement: String) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun denyShowFullscreenAd() {
        Advertiser.lockByTag(placement)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun allowShowFullscreenAd() {
        Advertiser.unlockByTag(placement)
    }
}
