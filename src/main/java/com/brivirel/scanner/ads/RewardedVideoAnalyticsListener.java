/*
 * Shared singleton listener that locks the Ads.RewardedVideoPlaying tag when a rewarded video
 * starts and unlocks the same tag when the ad fails to display or is hidden, so the tag stays
 * locked only while a video is on screen.
 */
package com.brivirel.scanner.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.rewarded.RewardedVideoManagerListener;

public final class RewardedVideoAnalyticsListener extends RewardedVideoManagerListener {

    public static final RewardedVideoAnalyticsListener INSTANCE = new RewardedVideoAnalyticsListener();

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        Advertiser.lockByTag("Ads.RewardedVideoPlaying");
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Advertiser.unlockByTag("Ads.RewardedVideoPlaying");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Advertiser.unlockByTag("Ads.RewardedVideoPlaying");
    }
}
