/*
 * Routes lifecycle events to a TillUserInteractionAdsLocker: ON_RESUME calls denyShowFullscreenAd
 * and ON_PAUSE calls allowShowFullscreenAd, and every other event is ignored.
 */
package com.brivirel.scanner.getpremium.flexible.onboarding;

import unnamed.LifecycleAdapter;
import unnamed.LifecycleEvent;
import unnamed.MethodCallLog;

public class TillUserInteractionAdsLocker_LifecycleAdapter implements LifecycleAdapter {

  private TillUserInteractionAdsLocker locker;

  TillUserInteractionAdsLocker_LifecycleAdapter(TillUserInteractionAdsLocker tillUserInteractionAdsLocker) {
    this.locker = tillUserInteractionAdsLocker;
  }

  @Override
  public final void callMethods(LifecycleEvent event, boolean z, MethodCallLog callLog) {
    boolean z2 = callLog != null;
    // When z is true, nothing is dispatched for any event.
    if (z) {
      return;
    }
    if (event == LifecycleEvent.ON_RESUME) {
      // Without a call log the handler runs directly. With one, it runs only if approveCall
      // accepts the method name, so the log decides each call.
      if (!z2 || callLog.approveCall("denyShowFullscreenAd")) {
        locker.denyShowFullscreenAd();
      }
    } else if (event == LifecycleEvent.ON_PAUSE && (!z2 || callLog.approveCall("allowShowFullscreenAd"))) {
      locker.allowShowFullscreenAd();
    }
  }
}
