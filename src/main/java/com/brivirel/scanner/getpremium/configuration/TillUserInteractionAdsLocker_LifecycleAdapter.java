/*
 * Routes lifecycle events to a TillUserInteractionAdsLocker. Fullscreen ads are denied when the
 * owner resumes and allowed again when it pauses, so they stay blocked while it is in the
 * foreground.
 */
package com.brivirel.scanner.getpremium.configuration;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

public class TillUserInteractionAdsLocker_LifecycleAdapter implements GeneratedAdapter {
  public final TillUserInteractionAdsLocker mReceiver;

  public TillUserInteractionAdsLocker_LifecycleAdapter(TillUserInteractionAdsLocker receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public final void do_(Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The any-event pass does nothing; only the specific resume and pause dispatches act.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      // With a logger, the call runs only if the logger's do_ returns true for that method name;
      // without one it always runs.
      if (!hasLogger || logger.do_("denyShowFullscreenAd")) {
        mReceiver.denyShowFullscreenAd();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.do_("allowShowFullscreenAd")) {
        mReceiver.allowShowFullscreenAd();
      }
      return;
    }
  }
}
