/*
 * Keeps one lazily created OptimizedInterstitial and forwards its MaxAdListener callbacks to the
 * listeners set. Callers start loads through the static loadInterstitial, which checks the config
 * flag, the network and a foreground Activity before creating or reusing the interstitial. Callers
 * then use showInterstitial or destroyInterstitial. After a successful load, a reload message is
 * posted on the handler after reloadDelay. MessageHandlerCallback then reloads or destroys the ad
 * depending on sessionStarted.
 */
package com.brivirel.ads.advertiser.interhelper;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.net.ConnectivityManager;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.ads.config.inter.InterConfig;
import com.brivirel.ads.AdsOptimizerConfig;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mobileads.OptimizedInterstitial;

import gateway.v1.q0;

import io.reactivex.internal.observers.LambdaObserver;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import kotlin.collections.c0;

public final class InterstitialLoader implements MaxAdListener {

  static final int MSG_RELOAD_INTERSTITIAL = 1;
  static final int MSG_CANCEL_LOADING_INTERSTITIAL = 2;

  /**
   * One hour, which is 3,600,000 ms: how long a loaded ad waits before the reload message fires.
   */
  public static final long RELOAD_DELAY_MILLIS = TimeUnit.HOURS.toMillis(1);

  /**
   * Copy-on-write, so listeners can be added or removed while a callback loop is iterating.
   */
  public final CopyOnWriteArraySet<MaxAdListener> listeners = new CopyOnWriteArraySet<>();
  public final InterConfig config;
  public final Handler handler;
  public final long reloadDelay;

  public OptimizedInterstitial interstitial;
  public MaxAd loadedAd;
  public boolean sessionStarted;

  public InterstitialLoader() {
    config = AdsOptimizerConfig.INSTANCE.config.getInterConfig();
    reloadDelay = RELOAD_DELAY_MILLIS;

    io.reactivex.g_2 sessionEvents = SessionTracker.getInstance().sessionEvents;
    InterstitialLoader$sessionTrackerDisposable$1 sessionListener = new InterstitialLoader$sessionTrackerDisposable$1(this);
    ReactiveLambdaWrapper sessionObserver = new ReactiveLambdaWrapper(1, sessionListener);
    q0 onError = io.reactivex.internal.functions.b.try_;
    sessionEvents.try_(new LambdaObserver<>(sessionObserver, onError));

    // The Handler gets no Looper argument, so it binds to the constructing thread's Looper; the
    // loader must be built on a thread that has one.
    handler = new Handler(new MessageHandlerCallback(this, 0));
  }

  /**
   * Returns true only when this call starts a load. False covers a disabled config, no network, no
   * foreground Activity, or an interstitial that is already ready or loading. The existing
   * interstitial is reused, so context and adUnitId matter only on first creation or after
   * destroyInterstitial.
   */
  public static boolean loadInterstitial(InterstitialLoader loader, Context context, String adUnitId) {

    final Map localExtras = c0.P();

    boolean enabled = loader.config.isEnabled();
    log("isEnabled="+ enabled);

    if (!enabled) {
      log("disabled by config");
    } else {
      // check inet before load
      ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
      if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null
          && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) {
        OptimizedInterstitial interstitial = loader.interstitial;
        if (interstitial == null) {
          AdsOptimizerConfig adsOptimizerConfig = AdsOptimizerConfig.INSTANCE;

          // Unwraps nested MutableContextWrappers so a wrapped Activity is still found. For
          // example, a wrapper around a wrapper around an Activity yields the Activity after two
          // steps.
          while ( context instanceof MutableContextWrapper) {
            context = ((MutableContextWrapper) context).getBaseContext();
          }

          // Other contexts, such as the application context, fall back to the tracker's current
          // Activity. A null result means nothing is in the foreground, so no interstitial is
          // created.
          Activity activityContext  = context instanceof Activity ? (Activity) context : SessionTracker.getInstance().getCurrentActivity();
          if (activityContext == null) {
            log("skip load Interstitial. application is not in foreground");
            return false;
          }

          interstitial = new OptimizedInterstitial(activityContext, adUnitId);
          interstitial.addAdListener(loader);
          interstitial.setLocalExtras(localExtras);
          loader.interstitial = interstitial;
        }

        // A ready ad is kept rather than replaced, and a load already in progress is left alone.
        if (!interstitial.isReady() && !interstitial.isLoading()) {
          log("load Interstitial");
          interstitial.loadAd();
          return true;
        } else {
          log("skip load Interstitial. ready=" + interstitial.isReady() + ", loading=" + interstitial.isLoading());
        }
      } else {
        log("no connection");
      }
    }

    return false;
  }

  /**
   * Returns whether a ready ad was asked to show. A null localExtras keeps the extras set earlier.
   */
  public boolean showInterstitial(Map localExtras) {
    boolean isReady = isReady();
    if (isReady) {
      log("show Interstitial");
      if (localExtras != null && interstitial != null) {
        interstitial.setLocalExtras(localExtras);
      }
      if (interstitial != null) {
        interstitial.showAd();
      }
      return true;
    } else {
      log("can't show Interstitial");
      return false;
    }
  }

  /**
   * Detaches the loader before destroying, so no later callbacks from this instance reach the
   * listeners. The next loadInterstitial then builds a new interstitial.
   */
  public void destroyInterstitial() {
    log("destroy Interstitial, exists: "+ (interstitial != null));
    if (interstitial != null) {
      interstitial.removeAdListener(this);
      interstitial.destroy();
    }
    interstitial = null;
    loadedAd = null;
  }

  public boolean isReady() {
    boolean result = interstitial != null && interstitial.isReady();
    log("isReady=" + result);
    return result;
  }

  public boolean isLoading() {
    boolean result = interstitial != null && interstitial.isLoading();
    log("isLoading=" + result);
    return result;
  }

  public static void log(String message) {
    InterHelperLogger.debug("[InterstitialManager] " + message);
  }

  // MaxAdListener callbacks, forwarded to the registered listeners
  //

  @Override
  public void onAdLoaded(@NonNull MaxAd ad) {
    log("interstitial loaded");
    loadedAd = ad;
    for (MaxAdListener listener : listeners) {
      listener.onAdLoaded(ad);
    }
    // schedule reload
    handler.removeMessages(MSG_CANCEL_LOADING_INTERSTITIAL);
    handler.removeMessages(MSG_RELOAD_INTERSTITIAL);
    handler.sendEmptyMessageDelayed(MSG_RELOAD_INTERSTITIAL, reloadDelay);
  }

  @Override
  public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
    log("interstitial failed");
    for (MaxAdListener listener : listeners) {
      listener.onAdLoadFailed(adUnitId, error);
    }
  }

  @Override
  public void onAdDisplayed(@NonNull MaxAd ad) {
    log("interstitial displayed");
    // An ad that is being shown no longer needs the expiry reload, so the pending reload is
    // dropped.
    handler.removeMessages(MSG_RELOAD_INTERSTITIAL);
    for (MaxAdListener listener : listeners) {
      listener.onAdDisplayed(ad);
    }
  }

  @Override
  public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
    log("interstitial display failed");
    for (MaxAdListener listener : listeners) {
      listener.onAdDisplayFailed(ad, error);
    }
  }

  @Override
  public void onAdClicked(@NonNull MaxAd ad) {
    log("interstitial clicked");
    for (MaxAdListener listener : listeners) {
      listener.onAdClicked(ad);
    }
  }

  @Override
  public void onAdHidden(@NonNull MaxAd ad) {
    log("interstitial dismissed");
    for (MaxAdListener listener : listeners) {
      listener.onAdHidden(ad);
    }
  }
}
