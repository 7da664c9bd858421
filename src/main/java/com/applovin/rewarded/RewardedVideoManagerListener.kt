/*
 * Gives every MaxRewardedAdListener callback an empty body. A subclass registered through
 * RewardedVideoManager.addListener can then override only the events it needs, and the remaining
 * events are received and ignored.
 */
package com.applovin.rewarded

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

abstract class RewardedVideoManagerListener : MaxRewardedAdListener {
    override fun onAdClicked(ad: MaxAd) {}
    override fun onAdDisplayFailed(ad: MaxAd, e: MaxError) {}
    override fun onAdDisplayed(ad: MaxAd) {}
    override fun onAdHidden(ad: MaxAd) {}
    override fun onAdLoadFailed(adUnitId: String, e: MaxError) {}
    override fun onAdLoaded(ad: MaxAd) {}
    override fun onRewardedVideoCompleted(ad: MaxAd) {}
    override fun onRewardedVideoStarted(ad: MaxAd) {}
    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) { }
}
