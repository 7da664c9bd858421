/*
 * Retries a failed rewarded-video load up to three times, 30 seconds apart, by posting a runnable
 * that calls the callback. A successful load cancels any pending retry and restores the budget.
 * With three straight failures the count goes 3, 2, 1, 0, and the fourth failure schedules
 * nothing.
 */
package com.brivirel.scanner.rewarded;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.rewarded.RewardedVideoManagerListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;

public final class RewardedRetryListener extends RewardedVideoManagerListener {
  public final Function0<Unit> callback;
  public int retryCount = 3;

  /**
   * Created without a looper argument, so it posts to the looper of the thread that builds the
   * listener.
   */
  public final Handler handler = new Handler();
  public final Runnable retryRunnable;

  public RewardedRetryListener(Function0<Unit> callback) {
    this.callback = callback;
    // Spends one retry and asks for the video again
    this.retryRunnable = () -> {
      retryCount--;
      this.callback.invoke();
    };
  }

  @Override
  public void onAdLoadFailed(String adUnitId, MaxError errorCode) {
    if (retryCount > 0) {
      debug("Plan to retry after 30 sec. Retry count left " + retryCount);
      handler.postDelayed(retryRunnable, 30000);
    }
  }

  @Override
  public void onAdLoaded(MaxAd ad) {
    handler.removeCallbacks(retryRunnable);
    retryCount = 3;
    debug("Stop retrying. Reset retry count to 3");
  }

  private void debug(String text) {
    Timber.Tree tree = Timber.tag("MoPubRewardedRetry");
    tree.d(text);
  }
}
