/*
 * Keeps fullscreen ads blocked while its lifecycle owner is resumed. ON_RESUME locks
 * FullscreenAdGate under the tag given at construction, and ON_PAUSE unlocks it under that same
 * tag, so each resume and pause pair balances out.
 */
package com.brivirel.scanner.getpremium.flexible.onboarding;

import org.jetbrains.annotations.NotNull;

import unnamed.FullscreenAdGate;
import unnamed.LifecycleEvent;
import unnamed.LifecycleEventHandler;
import unnamed.LifecycleWatcher;

public final class TillUserInteractionAdsLocker implements LifecycleWatcher {

  private final String tag;

  public TillUserInteractionAdsLocker(@NotNull String str) {
    tag = str;
  }

  @LifecycleEventHandler(event = LifecycleEvent.ON_RESUME)
  public final void denyShowFullscreenAd() {
    FullscreenAdGate.lock(tag);
  }

  @LifecycleEventHandler(event = LifecycleEvent.ON_PAUSE)
  public final void allowShowFullscreenAd() {
    FullscreenAdGate.unlock(tag);
  }
}
