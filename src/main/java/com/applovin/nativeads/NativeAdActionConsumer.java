/*
 * Routes each value this RxJava consumer receives, cast to Boolean, to one of four static
 * OptimizedNativeAd handlers picked by a fixed action code.
 */
package com.applovin.nativeads;

import io.reactivex.functions.Consumer;

public final class NativeAdActionConsumer implements Consumer {

  public final int action;
  public final OptimizedNativeAd owner;

  public NativeAdActionConsumer(OptimizedNativeAd owner, int action) {
    this.action = action;
    this.owner = owner;
  }

  @Override
  public final void accept(Object v) {
    // Codes 0, 1 and 2 each pick a handler; any other code, such as 7, falls to
    // loadAdFromCallback. A non-Boolean value throws ClassCastException.
    switch (this.action) {
      case 0 : OptimizedNativeAd.makeAdRequestOnForce(this.owner, (Boolean)v);
      break;
      case 1 : OptimizedNativeAd.makeAdRequestOnVisible(this.owner, (Boolean)v);
      break;
      case 2 : OptimizedNativeAd.makeAdRequestAfterInit(this.owner, (Boolean)v); // subscribeToInit
      break;
      default : OptimizedNativeAd.loadAdFromCallback(this.owner, (Boolean)v);
    }
  }
}
