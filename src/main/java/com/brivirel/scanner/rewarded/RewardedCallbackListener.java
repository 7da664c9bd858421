package com.brivirel.scanner.rewarded;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.rewarded.RewardedVideoManagerListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardedCallbackListener extends RewardedVideoManagerListener {
  public final Function0<Unit> startAction;
  public final Function0<Unit> completeAction;

  /**
   * completeAction may be null, but startAction is invoked unchecked and must be non-null.
   */
  public RewardedCallbackListener(Function0<Unit> startAction, Function0<Unit> completeAction) {
    this.startAction = startAction;
    this.completeAction = completeAction;
  }

  /**
   * A display failure ends the wait (startAction) but completes nothing: the reward is earned only by
   * a video watched to its end.
   */
  @Override
  public void onAdDisplayFailed(MaxAd ad, MaxError errorCode) {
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
