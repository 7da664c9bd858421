package com.brivirel.ads.advertiser.interhelper;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;

public final class InstantInterListener extends InterstitialAdListener {

  @Override
  public void onAdLoaded(@NonNull MaxAd ad) {
    InterstitialManager im = InterstitialManager.INSTANCE;
    im.logMessage("instant inter loaded");
    InterHelperState state = im.state;
    InterHelperLogger.logState(state);
    // Shows right after loading, but only during an active user session and when the user is not
    // premium.
    if (state.activeUserSession && !state.premium) {
      im.instantLoader.showInterstitial(null);
    } else {
      im.logMessage("instant inter wasn't showed because of current state");
    }
  }
}
