/*
 * Holds the advertising SDK's process-wide entry point, created once by init and read back through
 * getInstance. The constructor builds an OptimizerComponentsImpl delegate and reads its config. It
 * hands that config to an OptimizerStub, whose load callback marks the instance ready. It then
 * reapplies the same config on the main thread whenever the config reports status 100. Settings,
 * network state, reward tracking, config and storage are all forwarded to the delegate. Static
 * helpers resolve the current Activity and check whether a known ad SDK activity is in front.
 */
package com.brivirel.ads;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.ads.advertiser.AnalyticsTracker;

import java.util.HashSet;
import java.util.Set;

import unnamed.ActivityTracker;
import unnamed.AdActivityTracker;
import unnamed.AnalyticsClient;
import unnamed.DefaultTrackerProvider;
import unnamed.ErrorHandlerPlugins;
import unnamed.EventStream;
import unnamed.NetworkState;
import unnamed.OptimizerComponents;
import unnamed.OptimizerComponentsImpl;
import unnamed.OptimizerConfig;
import unnamed.OptimizerLog;
import unnamed.OptimizerSettings;
import unnamed.OptimizerStorage;
import unnamed.RewardTracker;
import unnamed.SchedulerProvider;
import unnamed.StateSubject;
import unnamed.TrackerProvider;

/**
 * Each OptimizerComponents getter is answered by forwarding to the delegate, so this class adds
 * only readiness, consent, activity tracking and test-mode switches on top.
 */
public class Optimizer implements OptimizerComponents {

    public final OptimizerComponents delegate;
    public final OptimizerConsentManager consentManager;
    public final TrackerProvider trackerProvider;
    public final AdActivityTracker activityTracker;
    public final OptimizerStub stub;

    /**
     * Assigned only inside the synchronized init. Volatile makes the assignment visible to threads
     * calling getInstance without the lock, and getInstance returns null until init has run.
     */
    public static volatile Optimizer instance;

    /**
     * Receives true from onConfigLoaded once the stub reports the config as loaded. Before that it
     * has no value, which isReady treats as not ready.
     */
    public final StateSubject<Boolean> readyState = StateSubject.create();

    @SuppressWarnings("serial")
    public static final Set<String> adActivityClassNames = new HashSet<String>() {
        {
            add("com.facebook.ads.AudienceNetworkActivity");
            add("com.facebook.ads.internal.ipc.RemoteANActivity");

            add("com.google.android.gms.ads.AdActivity");

            add("com.amazon.device.ads.AdActivity");

            add("com.unity3d.services.ads.adunit.AdUnitActivity");
            add("com.unity3d.services.ads.adunit.AdUnitSoftwareActivity");
            add("com.unity3d.services.ads.adunit.AdUnitTransparentActivity");
            add("com.unity3d.services.ads.adunit.AdUnitTransparentSoftwareActivity");

            add("com.smaato.sdk.interstitial.InterstitialAdActivity");
            add("com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity");
            add("com.smaato.sdk.rewarded.widget.RewardedInterstitialAdActivity");

            add("com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivity");
            add("com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity");
            add("com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity");
            add("com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore");

            add("com.google.android.gms.common.api.GoogleApiActivity");

            add("net.pubnative.lite.sdk.consent.UserConsentActivity");
            add("net.pubnative.lite.sdk.interstitial.activity.MraidInterstitialActivity");
            add("net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity");
            add("net.pubnative.lite.sdk.interstitial.activity.CenteredMraidInterstitialActivity");

            add("com.vungle.warren.ui.VungleActivity");
            add("com.vungle.warren.ui.VungleFlexViewActivity");

            add("com.ironsource.sdk.controller.ControllerActivity");
            add("com.ironsource.sdk.controller.InterstitialActivity");
            add("com.ironsource.sdk.controller.OpenUrlActivity");

            add("com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity");
            add("com.ss.android.downloadlib.activity.TTDelegateActivity");
            add("com.ss.android.downloadlib.guide.install.InstallGuideActivity");
            add("com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity");
            add("com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity");
            add("com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageActivity");
            add("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity");
            add("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity");
            add("com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity");
            add("com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity");
            add("com.bytedance.sdk.openadsdk.activity.TTDelegateActivity");
            add("com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity");
            add("com.bytedance.sdk.openadsdk.adapter.PangleAdInterstitialActivity");
            add("com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity");
            add("com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity");
            add("com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity");
            add("com.ss.android.downloadlib.activity.JumpKllkActivity");
            add("com.bytedance.sdk.openadsdk.activity.base.TTMiddlePageActivity");
            add("com.bytedance.sdk.openadsdk.dislike.TTDislikeWebViewActivity");
            add("com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageLink2Activity");

            add("net.pubnative.lite.sdk.rewarded.activity.VastRewardedActivity");

            add("com.applovin.adview.AppLovinInterstitialActivity");
            add("com.applovin.adview.AppLovinFullscreenActivity");
            add("com.applovin.sdk.AppLovinWebViewActivity");
            add("com.applovin.mediation.MaxDebuggerActivity");
            add("com.applovin.mediation.MaxDebuggerDetailActivity");
            add("com.applovin.mediation.MaxDebuggerMultiAdActivity");
            add("com.applovin.mediation.MaxDebuggerAdUnitsListActivity");
            add("com.applovin.mediation.MaxDebuggerAdUnitDetailActivity");
            add("com.applovin.mediation.MaxDebuggerTestLiveNetworkActivity");

            add("com.inmobi.ads.rendering.InMobiAdActivity");

            add("com.amazon.device.ads.DTBInterstitialActivity");
            add("com.amazon.device.ads.DTBAdActivity");
        }
    };

    /**
     * Steps run in dependency order. The delegate must exist before getConfig, which forwards to
     * it. The stub must be initialised before the consent manager receives it. The config captured
     * here is the one object passed to the stub callback, the activity tracker and the status
     * subscription.
     */
    public Optimizer(@NonNull Context context,
              @NonNull TrackerProvider trackerProvider,
              @NonNull String appKey,
              @NonNull String appSecret,
              @NonNull Set<Class<? extends Activity>> publisherAdViewActivityClasses,
              boolean testMode) {
        // The log level is raised before any component is built, so logging during construction
        // already uses the test level.
        if (testMode) {
            setLogLevel(5);
        }
        this.trackerProvider = trackerProvider;

        delegate = new OptimizerComponentsImpl(context, ActivityTracker.getInstance(), appKey, appSecret);

        OptimizerConfig initialConfig = getConfig();
        stub = OptimizerStub.getInstance(context);
        // The lambda captures initialConfig, so onConfigLoaded applies the config read here rather
        // than calling getConfig again.
        stub.init(
                delegate,
                () -> onConfigLoaded(initialConfig),
                publisherAdViewActivityClasses
        );
        consentManager = new OptimizerConsentManager(context, stub);
        activityTracker = new AdActivityTracker();
        activityTracker.start(initialConfig);

        // Only status values equal to 100 pass the filter. Each one reapplies the same config
        // object to the stub on the main thread, so stub.applyConfig is not called from the
        // emitting thread.
        initialConfig.statusChanges()
                .filter(status -> status == 100)
                .observeOn(SchedulerProvider.mainThread())
                .doOnNext(status -> onConfigUpdated(initialConfig, status))
                .subscribe();
    }

    /**
     * Unwraps nested MutableContextWrapper layers down to their base context. For example, a
     * wrapper around a wrapper around an Activity returns that Activity. Any other context falls
     * back to the tracker's current activity, which can be null.
     */
    @Nullable
    public static Activity findActivity(@NonNull Context context) {
        while (context instanceof MutableContextWrapper) {
            context = ((MutableContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            return ActivityTracker.getInstance().getCurrentActivity();
        }
    }

    /**
     * Installed by init as the global error handler. It forwards the throwable's message and the
     * throwable itself to the SDK log under the "Optimizer" tag.
     */
    public static void logError(Throwable e) throws Exception {
        OptimizerLog.error("Optimizer", e.getMessage(), e);
    }

    /**
     * Sets readyState to true before applying the config, so readiness is published even if
     * applyConfig throws.
     */
    private void onConfigLoaded(OptimizerConfig config) {
        readyState.onNext(true);
        stub.applyConfig(config);
    }

    /**
     * The status argument only matches the subscription's callback shape. Every qualifying update
     * simply reapplies the config.
     */
    private void onConfigUpdated(OptimizerConfig config, Integer status) throws Exception {
        stub.applyConfig(config);
    }

    public static Optimizer getInstance() {
        return instance;
    }

    /**
     * Synchronized and idempotent. A second call returns immediately and ignores its arguments,
     * even if they differ.
     */
    public static synchronized void init(@NonNull Context context,
                                         @NonNull String appKey,
                                         @NonNull String appSecret,
                                         @NonNull AnalyticsClient amplitude,
                                         @NonNull Set<Class<? extends Activity>> publisherAdViewActivityClasses,
                                         boolean testMode) {
        if (instance != null) {
            return;
        }
        // A handler is installed only when the plugin registry is not locked down and no handler
        // is set, so an app-supplied handler is kept.
        if (!ErrorHandlerPlugins.isLockdown()
                && ErrorHandlerPlugins.getErrorHandler() == null) {
            // install a global error handler if none is set yet
            ErrorHandlerPlugins.setErrorHandler(Optimizer::logError);
        }
        // The same tracker provider instance is given to both the Optimizer and AnalyticsTracker,
        // so they share it.
        final TrackerProvider trackerProvider = new DefaultTrackerProvider();
        // The application context is passed instead of the caller's context, so the static
        // singleton does not hold a reference to an Activity.
        instance = new Optimizer(
                context.getApplicationContext(),
                trackerProvider,
                appKey,
                appSecret,
                publisherAdViewActivityClasses,
                testMode
        );
        AnalyticsTracker.init(amplitude, trackerProvider);
    }

    /**
     * Switches both the stub and the activity tracker, so test ads and test tracking are enabled
     * together.
     */
    public void enableTestMode() {
        stub.enableTestAds();
        activityTracker.enableTestMode();
    }

    @NonNull
    @Override
    public OptimizerSettings getSettings() {
        return delegate.getSettings();
    }

    public AdActivityTracker getActivityTracker() {
        return activityTracker;
    }

    @NonNull
    public OptimizerConsentManager getConsentManager() {
        return consentManager;
    }

    @NonNull
    @Override
    public NetworkState getNetworkState() {
        return delegate.getNetworkState();
    }

    public EventStream<Boolean> getReadyState() {
        return readyState;
    }

    @NonNull
    @Override
    public RewardTracker getRewardTracker() {
        return delegate.getRewardTracker();
    }

    @NonNull
    @Override
    public OptimizerConfig getConfig() {
        return delegate.getConfig();
    }

    /**
     * hasValue is checked first so getValue is never read before the first emission. Before
     * onConfigLoaded runs, this returns false.
     */
    public boolean isReady() {
        return readyState.hasValue() && readyState.getValue();
    }

    public void setLogLevel(int logLevel) {
        OptimizerLog.setLevel(logLevel);
    }

    @NonNull
    @Override
    public OptimizerStorage getStorage() {
        return delegate.getStorage();
    }

    /**
     * Returns false when the tracker has no current activity. Otherwise it tests the activity's
     * local class name against adActivityClassNames.
     */
    public boolean isAdActivityVisible() {
        final Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
        return currentActivity != null && adActivityClassNames.contains(currentActivity.getLocalClassName());
    }
}
