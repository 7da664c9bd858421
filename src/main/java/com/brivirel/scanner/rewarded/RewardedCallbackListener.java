/*
 * Turns rewarded-video callbacks into two actions. startAction runs when playback starts and also
 * after a display failure. completeAction, when present, runs on completion or on a display
 * failure.
 */
package com.brivirel.scanner.rewarded;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.rewarded.RewardedVideoManagerListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardedCallbackListener extends RewardedVideoManagerListener {
  public final Function0<Unit> startAction;
  public final Function0<Unit> completeAction;

  public RewardedCallbackListener(Function0<Unit> startAction, Function0<Unit> completeAction) {
    this.startAction = startAction;
    this.completeAction = completeAction;
  }

  @Override
  public void onAdDisplayFailed(MaxAd ad, MaxError errorCode) {
    // On a failed display the completion action runs before the start action, so both actions fire
    // for that one event.
    if (completeAction != null) {
      completeAction.invoke();
    }
    startAction.invoke();
  }

  @Override
  public void onRewardedVideoStarted(MaxAd ad) {
    startAction.invoke();
  }

  @Override
  public void onRewardedVideoCompleted(MaxAd ad) {
    if (completeAction != null) {
      completeAction.invoke();
    }
  }
}
