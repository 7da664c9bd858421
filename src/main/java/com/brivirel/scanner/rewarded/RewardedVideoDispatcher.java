/*
 * Receives every rewarded-video callback from the manager, logs it and forwards it to each
 * registered listener. It also updates the shared loading flag in RewardedVideos: load results
 * clear the flag so a new load may start. A hidden ad or failed display triggers the next load
 * after listeners are notified. A load reported while no video is ready is rerouted as a failure.
 */
package com.brivirel.scanner.rewarded;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.rewarded.RewardedVideoManagerListener;

import java.util.concurrent.CopyOnWriteArraySet;

import timber.log.Timber;

public final class RewardedVideoDispatcher extends RewardedVideoManagerListener {
  /**
   * Iteration works on a snapshot, so listeners added or removed during dispatch take effect only
   * from the next callback.
   */
  public final CopyOnWriteArraySet<RewardedVideoManagerListener> listeners = new CopyOnWriteArraySet<>();

  @Override
  public void onAdLoaded(MaxAd ad) {
    String adUnitId = ad.getAdUnitId();
    if (adUnitId == null) {
      return;
    }

    // When the manager has no video despite this callback, the empty-message error sends it down
    // the normal failure path. That path clears the loading flag and lets the retry listener
    // schedule another attempt.
    if (!RewardedVideos.isVideoReady()) {
      // Checking for planted trees first skips building the log string when no logging tree is
      // installed.
      if (Timber.treeCount() > 0) {
        Timber.i("onAdLoaded(adUnitId='" + adUnitId + "') But has no video!");
      }
      onAdLoadFailed(adUnitId, new MaxErrorImpl(""));
      return;
    }

    if (Timber.treeCount() > 0) {
      Timber.i("onAdLoaded(adUnitId='" + adUnitId + "')");
    }

    // Cleared before notifying, so a listener that reloads from inside its callback is not turned
    // away by loadRewardedVideo.
    RewardedVideos.loading.set(false);
    for (RewardedVideoManagerListener listener : listeners) {
      listener.onAdLoaded(ad);
    }
  }

  @Override
  public void onAdLoadFailed(String adUnitId, MaxError errorCode) {
    if (Timber.treeCount() > 0) {
      Timber.i("onAdLoadFailed(adUnitId='" + adUnitId + "', errorCode='" + errorCode.getCode() + "')");
    }
    RewardedVideos.loading.set(false);
    for (RewardedVideoManagerListener listener : listeners) {
      listener.onAdLoadFailed(adUnitId, errorCode);
    }
  }

  @Override
  public void onAdDisplayFailed(MaxAd ad, MaxError errorCode) {
    if (Timber.treeCount() > 0) {
      Timber.i("onAdDisplayFailed(adUnitId='" + ad.getAdUnitId() + "', errorCode='" + errorCode.getCode() + "')");
    }
    for (RewardedVideoManagerListener listener : listeners) {
      listener.onAdDisplayFailed(ad, errorCode);
    }
    // The reload comes after the fan-out, so listeners see the failure before a new request
    // begins.
    RewardedVideos.loadRewardedVideo();
  }

  @Override
  public void onAdHidden(MaxAd ad) {
    if (Timber.treeCount() > 0) {
      Timber.i("onAdHidden(adUnitId='" + ad.getAdUnitId() + "')");
    }
    for (RewardedVideoManagerListener listener : listeners) {
      listener.onAdHidden(ad);
    }
    RewardedVideos.loadRewardedVideo();
  }

  @Override
  public void onAdClicked(MaxAd ad) {
    if (Timber.treeCount() > 0) {
      Timber.i("onAdClicked(adUnitId='" + ad.getAdUnitId() + "')");
    }
    for (RewardedVideoManagerListener listener : listeners) {
      listener.onAdClicked(ad);
    }
  }

  @Override
  public void onRewardedVideoStarted(MaxAd ad) {
    if (Timber.treeCount() > 0) {
      Timber.i("onRewardedVideoStarted(adUnitId='" + ad.getAdUnitId() + "')");
    }
    for (RewardedVideoManagerListener listener : listeners) {
      listener.onRewardedVideoStarted(ad);
    }
  }

  @Override
  public void onRewardedVideoCompleted(MaxAd ad) {
    if (Timber.treeCount() > 0) {
      Timber.i("onRewardedVideoCompleted(adUnitIds='" + ad.getAdUnitId() + "')");
    }
    for (RewardedVideoManagerListener listener : listeners) {
      listener.onRewardedVideoCompleted(ad);
    }
  }
}
