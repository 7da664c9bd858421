/*
 * Reacts only to a successful load and inherits every other callback from EmptyMaxAdListener. It
 * uses the shared InterHelper state to decide whether to show the ad through
 * InterHelper.rewardLoader.
 */
package com.brivirel.ads.advertiser.interhelper;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.brivirel.ads.EmptyMaxAdListener;

public final class InstantInterListener extends EmptyMaxAdListener {

  @Override
  public void onAdLoaded(@NonNull MaxAd ad) {
    InterHelper.log("instant inter loaded");
    InterHelperState state = InterHelper.state;
    InterHelperLogger.logState(state);
    // The ad is shown only when a user session is active and premium is off; paused is not
    // checked.
    if (state.activeUserSession && !state.premium) {
      InterHelper.rewardLoader.show(null);
    } else {
      InterHelper.log("instant inter wasn't showed because of current state");
    }
  }
}
