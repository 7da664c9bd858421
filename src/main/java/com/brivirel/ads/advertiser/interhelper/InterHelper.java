/*
 * Holds the app-wide interstitial setup as static state: two InterstitialManager instances, a
 * CachedInterstitialReloader attached as a listener, and a session-state subscription created when
 * the class initializes. prepareInterstitial starts a cache load only after the ad unit, premium
 * and connectivity checks pass, and after it cancels any pending reload job.
 */
package com.brivirel.ads.advertiser.interhelper;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ads.config.inter.InterConfig;
import com.brivirel.ads.OptimizerHub;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.applovin.mobileads.OptimizedInterstitial;

import java.util.concurrent.TimeUnit;

import kotlin.collections.MapsKt;

import kotlinx.coroutines.Job;

public final class InterHelper {

    public static final InterHelper INSTANCE = new InterHelper();
    public static final InterHelperState state = new InterHelperState();
    /**
     * Read once during class initialization, so OptimizerHub.instance and its configImpl must be
     * set before InterHelper is first used; the reference is fixed from then on.
     */
    public static final InterConfig interConfig = OptimizerHub.instance.configImpl.getInterConfig();

    public static final InterstitialManager rewardLoader = new InterstitialManager();
    public static final InterstitialManager interLoader = new InterstitialManager();

    public static final CachedInterstitialReloader loadTimeout = new CachedInterstitialReloader();

    static {
        // One second becomes 1000 ms; prepareInterstitial sets it again on every call.
        loadTimeout.setRetryDelayMillis(TimeUnit.SECONDS.toMillis(1L));
        log("start initializing InterHelper");
        // Only interLoader gets the timeout listener. rewardLoader, the instant loader, gets the listener that shows
        // its ad once loaded.
        interLoader.listeners.add(loadTimeout);
        rewardLoader.listeners.add(new InstantInterListener());

        // The subscription is created once per process, when the class initializes; tag 0 routes
        // each session state through InterCallback.accept to InterSessionCallback.
        SessionTracker.getInstance().getSessionState().subscribe(new InterCallback(0, InterSessionCallback.INSTANCE));
    }

    public static Job preloadJob;
    public static Job reloadJob;

    public static void log(String message) {
        InterHelperLogger.debug("[InterstitialManager] " + message);
    }

    /**
     * Synchronized on INSTANCE, so concurrent calls run one at a time and cannot both pass the
     * isReady and isLoading checks before either starts a load.
     */
    public final synchronized void prepareInterstitial(Context context) {
        final String adUnitId = interConfig.getCachedKey();

        log("load inter to cache");

        if (adUnitId == null) {
            log("can't prepare interstitial because adunit not exists");
            return;
        }
        if (state.premium) {
            log("can't prepare interstitial because state is premium");
            InterHelperLogger.logState(state);
            return;
        }

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Any one of a missing service, no active network, or a network that is neither connected
        // nor connecting stops the preparation.
        if (cm == null
                || cm.getActiveNetworkInfo() == null
                || !cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
            log("can't prepare interstitial because not connected");
            return;
        }

        Job job = reloadJob;
        if (job != null) {
            // A pending reloadJob is cancelled before loading. preloadJob is not touched here.
            job.cancel(null);
        }

        loadTimeout.setRetryDelayMillis(TimeUnit.SECONDS.toMillis(1L));

        // Load only when nothing is ready, loading or currently shown.
        if (!interLoader.isReady() && !interLoader.isLoading()) {
            OptimizedInterstitial interstitial = interLoader.interstitialAd;
            boolean isShowing = interstitial != null && interstitial.isShowing();
            InterstitialManager.log("isShowing=" + isShowing);
            if (!isShowing) {
                // The application context is passed rather than the caller's, so the loader does
                // not hold on to an Activity.
                interLoader.load(context.getApplicationContext(), adUnitId, 0L, MapsKt.emptyMap());
            }
        }
    }

}
