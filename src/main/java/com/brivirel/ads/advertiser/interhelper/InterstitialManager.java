/*
 * Wraps one OptimizedInterstitial and forwards its MaxAdListener callbacks to every registered
 * listener. load creates the ad lazily, but only when config enables it, an ad unit is given, the
 * network is up and an Activity can be found. It then starts loading unless the ad is already
 * ready or loading. A Handler carries two delayed messages. Message 2 is scheduled after a load
 * starts when a reload delay is given. Message 1 is scheduled one refresh interval after a
 * successful load and cancelled when the ad is displayed. destroy releases the ad so the next load
 * builds a fresh one.
 */
package com.brivirel.ads.advertiser.interhelper;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.ads.config.inter.InterConfig;
import com.ads.web.AdWebConfig;
import com.brivirel.ads.OptimizerHub;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mobileads.OptimizedInterstitial;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

public final class InterstitialManager implements MaxAdListener {

    public static final long DEFAULT_REFRESH_INTERVAL_MILLIS;
    public static final int NONE;

    static {
        NONE = 0;
        // One hour, which is 3,600,000 ms.
        DEFAULT_REFRESH_INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(1L);
    }

    // config
    public final InterConfig interConfig = OptimizerHub.instance.configImpl.getInterConfig();
    /**
     * Fixed to the default by this initializer, so every scheduled message 1 fires one hour after
     * a load.
     */
    public final long refreshIntervalMillis = DEFAULT_REFRESH_INTERVAL_MILLIS;


    // handler and listeners
    public final Handler handler;
    /**
     * Copy-on-write lets callbacks iterate while listeners are added or removed, and a set ignores
     * duplicate registrations.
     */
    public final CopyOnWriteArraySet<MaxAdListener> listeners = new CopyOnWriteArraySet<>();


    // interstitial
    public OptimizedInterstitial interstitialAd;
    public MaxAd loadedAd;
    public boolean autoContinue;

    public InterstitialManager() {
        // Registers for session-state updates before the handler exists, so the handler must be
        // ready before any emission that uses it.
        SessionTracker.getInstance().getSessionState().subscribe(new InterstitialLoaderSessionTrackerDisposable(this)::invoke);
        handler = new Handler(new InterHandlerCallback(this, 0));
    }

    public static void log(String message) {
        InterHelperLogger.debug("[InterstitialManager] " + message);
    }

    /**
     * Returns true whenever the ad is ready, whether or not extras were supplied. Null extras
     * leave any earlier extras on the ad in place.
     */
    public final boolean show(Map extras) {
        if (isReady()) {
            log("show Interstitial");

            if (interstitialAd != null && extras != null) {
                interstitialAd.setLocalExtras(extras);
            }

            if (interstitialAd != null) {
                interstitialAd.showAd();
            }
            return true;
        } else {
            log("can't show Interstitial");
            return false;
        }
    }

    public final void destroy() {
        log("destroy Interstitial, exists: " + (interstitialAd != null));

        // Detaches this listener before destroying, so late callbacks from the old ad are not
        // forwarded.
        if (interstitialAd != null) {
            interstitialAd.removeAdListener(this);
            interstitialAd.destroy();
        }

        // Clearing both fields makes isReady false and forces load to build a new ad.
        interstitialAd = null;
        loadedAd = null;
    }

    public final boolean isReady() {
        boolean isReady = interstitialAd != null && interstitialAd.isReady();
        log("isReady=" + isReady);
        return isReady;
    }

    public final boolean isLoading() {
        boolean isLoading = interstitialAd != null && interstitialAd.isLoading();
        log("isLoading=" + isLoading);
        return isLoading;
    }

    /**
     * Returns true only when a new load actually starts. Each precondition that fails logs a
     * reason and returns false.
     */
    public final boolean load(Context context, String adUnit, long autoReloadInMillis, Map extras) {
        boolean isEnabled = interConfig.isEnabled();
        log("isEnabled=" + isEnabled);
        if (!isEnabled) {
            log("disabled by config");
            return false;
        } else if (adUnit == null) {
            log("adUnit empty");
            return false;
        }

        int webFlags = AdWebConfig.flags;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null || connectivityManager.getActiveNetworkInfo() == null
                || !connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) {
            log("no connection");
            return false;
        }

        // The adUnit and extras are used only when the ad is created. Later calls with a different
        // ad unit reuse the existing ad.
        if (interstitialAd == null) {
            OptimizerHub hub = OptimizerHub.instance;
            // unwrap to the underlying context
            while (context instanceof MutableContextWrapper) {
                context = ((MutableContextWrapper) context).getBaseContext();
            }
            Activity activity;
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else {
                activity = SessionTracker.getInstance().getForegroundActivity();
            }
            if (activity == null) {
                log("skip load Interstitial. application is not in foreground");
                return false;
            }

            interstitialAd = new OptimizedInterstitial(activity, adUnit);
            interstitialAd.addAdListener(this);
            interstitialAd.setLocalExtras(extras);
        }

        if (!interstitialAd.isReady() && !interstitialAd.isLoading()) {
            log("load Interstitial");
            interstitialAd.loadAd();

            // With a delay of 30000, message 2 is due in 30 s, replacing any earlier pending one.
            // A delay of 0 schedules nothing.
            if (autoReloadInMillis != 0L) {
                log("schedule await in " + autoReloadInMillis + " ms");
                handler.removeMessages(2);
                handler.sendEmptyMessageDelayed(2, autoReloadInMillis);
                return true;
            } else {
                return true;
            }
        }

        log("skip load Interstitial. ready=" + interstitialAd.isReady() + ", loading=" + interstitialAd.isLoading());
        return false;
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        log("interstitial clicked");
        for (MaxAdListener listener : listeners) {
            listener.onAdClicked(ad);
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        log("interstitial display failed");
        for (MaxAdListener listener : listeners) {
            listener.onAdDisplayFailed(ad, error);
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        log("interstitial displayed");

        // Cancels the pending message 1 so it does not fire while the ad is shown.
        handler.removeMessages(1);

        for (MaxAdListener listener : listeners) {
            listener.onAdDisplayed(ad);
        }
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        log("interstitial dismissed");
        for (MaxAdListener listener : listeners) {
            listener.onAdHidden(ad);
        }
    }

    /**
     * Message 2 is not cancelled here, so a scheduled reload stays pending after a failure.
     */
    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        log("interstitial failed");
        for (MaxAdListener listener : listeners) {
            listener.onAdLoadFailed(adUnitId, error);
        }
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        log("interstitial loaded");
        loadedAd = ad;

        for (MaxAdListener listener : listeners) {
            listener.onAdLoaded(ad);
        }

        // Example: a load starts at t=0 with a 30000 ms delay and succeeds at 5 s. Message 2 is
        // dropped and message 1 becomes due at 5 s plus 3,600,000 ms.
        handler.removeMessages(2);
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, refreshIntervalMillis);
    }
}
