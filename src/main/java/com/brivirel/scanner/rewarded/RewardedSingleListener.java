/*
 * Bridges one load attempt to an RxJava Single: a loaded ad emits its ad unit id, and a failure
 * emits an error carrying the error's text.
 */
package com.brivirel.scanner.rewarded;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.rewarded.RewardedVideoManagerListener;

import io.reactivex.SingleEmitter;

public final class RewardedSingleListener extends RewardedVideoManagerListener {
  public final SingleEmitter<String> emitter;

  public RewardedSingleListener(SingleEmitter<String> emitter) {
    this.emitter = emitter;
  }

  @Override
  public void onAdLoaded(MaxAd ad) {
    String adUnitId = ad.getAdUnitId();
    // A loaded ad without an id emits nothing and leaves the Single waiting.
    if (adUnitId != null) {
      emitter.onSuccess(adUnitId);
    }
  }

  @Override
  public void onAdLoadFailed(String adUnitId, MaxError errorCode) {
    emitter.onError(new Exception(errorCode.toString()));
  }
}
