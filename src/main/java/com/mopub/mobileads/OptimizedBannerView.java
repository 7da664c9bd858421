/*
 * Extends MoPubView so that loading waits for the optimizer and follows its banner config. The
 * constructor installs a CustomAdViewController that carries a banner A9 keywords loader, and
 * takes the ad unit from the config. Whenever the config's progress reaches 100, the view
 * refreshes keywords and applies the ad unit again. Every load first passes through the
 * optimizer's initialized stream before reaching MoPubView.loadAd. Visibility changes drive
 * refreshing. With pause filtering on, shouldRefresh drops repeated pause requests and skips
 * failure handling while paused. All subscriptions live in one set, which destroy disposes, and
 * destroy also runs on detach.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.brivirel.ads.Optimizer;

import java.util.Locale;

import unnamed.AdLog;
import unnamed.BannerConfig;
import unnamed.BoolResources;
import unnamed.SubscriptionSet;

public class OptimizedBannerView extends MoPubView {

    /**
     * Holds the config and optimizer subscriptions; loadAd adds a new one on every call.
     */
    public SubscriptionSet subscriptions = new SubscriptionSet();
    public BannerVisibilityListener visibilityListener;
    public BannerConfig config;
    public A9BiddingDataProvider keywordsProvider;

    /**
     * Read and written only while pauseFilterEnabled is true: pauseRefreshing updates it and
     * loadFailUrl checks it.
     */
    public boolean shouldRefresh = true;
    public boolean pauseFilterEnabled = false;

    public OptimizedBannerView(Context context) {
        this(context, null);
    }

    public OptimizedBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // getA9BiddingDataProvider also stores the loader in keywordsProvider, so onConfigReady
        // can refresh the same loader the controller uses.
        setAdViewController(new CustomAdViewController(AdType.BANNER, context, this).with(getA9BiddingDataProvider()));

        AdLog.debug("OptimizedBannerView", "Create new instance and register for optimizer config updates");

        config = Optimizer.getInstance().getBannerConfig();

        // The key is applied through setBannerAdUnit because the public setAdUnitId is overridden
        // to do nothing.
        setBannerAdUnit(config.getKey());

        subscriptions.add(config.observeProgress()
                .filter(progress -> progress == 100)
                .doOnNext(o -> onConfigReady(o))

                .subscribe());

        // Defers the first load until the optimizer's initialized stream emits, by way of the
        // overridden loadAd.
        loadAd();
    }

    private void onConfigReady(Integer o) throws Exception {
        // The returned keywords are discarded; the call only starts a fresh fetch, so the next
        // request gets keywords that match the updated config.
        if (keywordsProvider != null) {
            keywordsProvider.getKeyWords();
        }

        setBannerAdUnit(config.getKey());
    }

    private A9BiddingDataProvider getA9BiddingDataProvider() {
        final A9BiddingDataProvider provider = new BannerAmazonA9KeywordsLoader(getContext(), getResources().getBoolean(BoolResources.is_tablet));

        keywordsProvider = provider;

        return provider;
    }

    @Deprecated
    @Override
    public void setAdUnitId(String adUnitId) {
        // need to override this to disable it
    }

    private void setBannerAdUnit(String adUnitId) {
        // Goes straight to MoPubView, bypassing the no-op override, so only this class can change
        // the ad unit.
        super.setAdUnitId(adUnitId);
    }

    private void onOptimizerReady(Boolean aBoolean) throws Exception {
        startFirstLoad();
    }

    public void startFirstLoad() {
        // Calls MoPubView.loadAd directly; calling this.loadAd would only add another subscription
        // to the optimizer.
        super.loadAd();

        AdLog.debugFormat("OptimizedBannerView", "Start loading first banner. Optimizer initialized: %b", Optimizer.getInstance().isInitialized());
    }

    /**
     * Logs a failed load attempt and passes it on to the default failure handling.
     */
    public final boolean handleLoadFailure(MoPubErrorCode errorCode) {
        // Taken from the default locale, not from location; getCountry yields "" when the locale
        // has no country.
        String countryCode = Locale.getDefault().getCountry();
        AdLog.debug("OptimizedBannerView", String.format(Locale.ENGLISH, "Banner attempt failed - [errorCode = %s], [adNetwork = %s], [country = %s]", errorCode, getAdViewController().getBaseAdClassName(), countryCode));

        return super.loadFailUrl(errorCode);
    }

    /**
     * Disposes the config subscriptions and destroys the view.
     */
    @Override
    public void destroy() {
        AdLog.debug("OptimizedBannerView", "destroy and unregister from config updates");

        subscriptions.dispose();
        super.destroy();
    }


    public void filterPauseStateChanges(boolean filterPause) {
        this.pauseFilterEnabled = filterPause;
    }

    /**
     * Pauses or resumes refreshing on the AdViewController.
     *
     * @param refreshingPaused Whether refreshing should be paused.
     */
    public final void applyRefreshState(boolean refreshingPaused) {
        AdLog.debug("OptimizedBannerView", String.format(Locale.ENGLISH, "[refreshing = %s]", refreshingPaused ? "pause" : "resume"));

        // if we should stop the loads, let's do. otherwise, call resume.
        if (refreshingPaused) {
            // Pausing calls abstract_ and then default_ on the controller, in that order.
            getAdViewController().abstract_();
            getAdViewController().default_();
        } else {
            // A non-null base ad class name is taken to mean an ad has already loaded, so package_
            // is called on the controller; otherwise a full load is requested through the
            // optimizer gate.
            if (getAdViewController().getBaseAdClassName() != null) {
                getAdViewController().package_();
            } else {
                loadAd();
            }
        }
    }

    @Override
    public void forceRefresh() {
        AdLog.debug("OptimizedBannerView", "Force refresh");

        // When shown, the view is hidden through MoPubView.setVisibility, which skips this class's
        // setVisibility handling, before the refresh. If the controller is null, no refresh runs
        // at all.
        if (this.isShown()) {
            AdLog.debug("OptimizedBannerView", "resumed - let's schedule timers");

            if (getAdViewController() != null) {
                AdLog.debug("OptimizedBannerView", "force refresh");

                super.setVisibility(View.GONE);

                super.forceRefresh();
            } else {
                AdLog.error("OptimizedBannerView", "[forceRefresh] something went wrong - AdViewController is null");
            }
        } else {
            super.forceRefresh();
        }
    }

    @Override
    public void loadAd() {
        AdLog.debugFormat("OptimizedBannerView", "Request load ad. Optimizer initialized: %b", Optimizer.getInstance().isInitialized());

        // Each call adds a subscription; each emission of the initialized stream runs
        // startFirstLoad.
        subscriptions.add(Optimizer.getInstance().observeInitialized()
                .subscribeWith(o -> onOptimizerReady(o))

        );
    }

    /**
     * Skips the failure handling while pause filtering is on and refreshing is paused.
     *
     * @param errorCode The error code of the failed attempt.
     * @return The result of the failure handling, or false when it was skipped.
     */
    @Override
    public boolean loadFailUrl(MoPubErrorCode errorCode) {
        // With pause filtering on and shouldRefresh false, the && short-circuits and false is
        // returned without logging or default handling. With filtering off, failures are always
        // handled.
        return pauseFilterEnabled
                ? shouldRefresh
                && handleLoadFailure(errorCode)
                : handleLoadFailure(errorCode);
    }

    /**
     * Overridden to print out our ad fail callbacks.
     *
     * @param errorCode The error code to log out.
     */
    @Override
    public void onAdFailed(MoPubErrorCode errorCode) {
        super.onAdFailed(errorCode);

        String countryCode = Locale.getDefault().getCountry();
        AdLog.debug("OptimizedBannerView", String.format(Locale.ENGLISH, "Banner totally failed - [errorCode = %s], [adNetwork = %s], [country = %s]", errorCode, getAdViewController().getBaseAdClassName(), countryCode));
    }

    /**
     * Overridden to print out our ad receive callbacks.
     */
    @Override
    public void onAdLoaded() {
        AdLog.debug("OptimizedBannerView", String.format(Locale.ENGLISH, "Banner ad loaded - [adNetwork = %s], [country = %s]", getAdViewController().getBaseAdClassName(), Locale.getDefault().getCountry()));

        super.onAdLoaded();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        AdLog.debug("OptimizedBannerView", "onAttachedToWindow");
    }

    @Override
    public void onDetachedFromWindow() {
        AdLog.debug("OptimizedBannerView", "onDetachedFromWindow");

        // Detaching disposes the subscriptions and destroys the underlying view.
        destroy();

        super.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Only reports changes whose source view is an OptimizedBannerView, and only when a
        // listener is set. Any value other than VISIBLE or INVISIBLE is logged as GONE.
        if ((changedView instanceof OptimizedBannerView) && visibilityListener != null) {
            String visibilityValue = (visibility == View.VISIBLE ? "VISIBLE" : (visibility == View.INVISIBLE ? "INVISIBLE" : "GONE"));
            AdLog.debug("OptimizedBannerView", String.format(Locale.ENGLISH, "Banner visibility changed - [%s]", visibilityValue));

            visibilityListener.onBannerVisibilityChanged(this, visibility);
        }
    }

    /**
     * Pauses or resumes banner refreshing; with pause filtering on, only actual state changes are applied.
     *
     * @param refreshingPaused - whether the refresh should be paused or not.
     */
    public void pauseRefreshing(boolean refreshingPaused) {
        // Neither shouldRefresh nor the controller is touched when the controller is missing.
        if (getAdViewController() == null) {
            AdLog.error("OptimizedBannerView", "[pauseRefreshing] something went wrong - AdViewController is null");
            return;
        }

        if (pauseFilterEnabled) {
            // For example, with shouldRefresh true, pauseRefreshing(true) gives newState false, so
            // the state has changed and refreshing is paused; a second pauseRefreshing(true) finds
            // no change and only logs.
            boolean newState = !refreshingPaused;

            boolean stateChanged = shouldRefresh != newState;

            shouldRefresh = newState;

            if (stateChanged) {
                applyRefreshState(refreshingPaused);
            } else {
                AdLog.debug("OptimizedBannerView", String.format(Locale.ENGLISH, "[refreshing state didn't change = %s]", refreshingPaused ? "paused" : "resumed"));
            }
        } else {
            applyRefreshState(refreshingPaused);
        }
    }

    @Override
    public void setAutorefreshEnabled(boolean autorefreshEnabled) {
        AdLog.debug("OptimizedBannerView", String.format(Locale.ENGLISH, "set Auto-refresh enabled [%s]", autorefreshEnabled));

        super.setAutorefreshEnabled(autorefreshEnabled);
    }

    /**
     * Changes the view visibility and adjusts refreshing to the new state.
     *
     * @param visibility The visibility value to assume for the view.
     */
    @Override
    public void setVisibility(int visibility) {

        String title = visibility == View.VISIBLE ? "VISIBLE" : (visibility == View.GONE ? "GONE" : "INVISIBLE");
        AdLog.debug("OptimizedBannerView", String.format(Locale.ENGLISH, "view visibility changed to [%s]", title));

        // Read before the change is applied, so the switch below can tell which transition
        // happened, for example INVISIBLE to VISIBLE versus GONE to VISIBLE.
        int currentVisibility = getVisibility();

        // OK, we do the visibility change first ...
        super.setVisibility(visibility);

        // Setting the same visibility again changes nothing about refreshing.
        if (currentVisibility != visibility) {
            switch (visibility) {
                case View.VISIBLE:
                    // coming back from INVISIBLE resumes the paused refreshing.
                    if (currentVisibility == View.INVISIBLE) {
                        pauseRefreshing(false);
                    } else {
                        // otherwise turn on autorefresh.
                        setAutorefreshEnabled(true);
                    }
                    break;
                case View.INVISIBLE:
                    // Reached from VISIBLE or from GONE.
                    pauseRefreshing(true);
                    break;
                case View.GONE:
                    // stop refreshing on this banner while it is gone.
                    setAutorefreshEnabled(false);
                    break;
            }
        }
    }

    public void setBannerVisibilityListener(BannerVisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public interface BannerVisibilityListener {
        void onBannerVisibilityChanged(View banner, int visibility);
    }
}
