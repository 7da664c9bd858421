/*
 * Extends MoPubInterstitial so that loading waits for the optimizer and bids with A9 keywords. The
 * constructor installs a CustomAdViewController that carries an interstitial keywords loader. It
 * also subscribes to the inter config, so that each time progress reaches 100 the loader starts a
 * fresh keyword fetch. load only subscribes to the optimizer's initialized stream, and super.load
 * runs from startLoad when that stream emits. destroy tears down the interstitial and then
 * disposes every subscription.
 */
package com.mopub.mobileads;

import android.app.Activity;

import com.brivirel.ads.Optimizer;

import unnamed.AdLog;
import unnamed.InterConfig;
import unnamed.SubscriptionSet;

public class OptimizedInterstitial extends MoPubInterstitial {
    public SubscriptionSet subscriptions = new SubscriptionSet();
    public InterConfig interConfig;
    public A9BiddingDataProvider keywordsProvider;

    public OptimizedInterstitial(Activity activity, String adUnitId) {
        super(activity, adUnitId);

        setAdViewController(new CustomAdViewController(AdType.INTERSTITIAL, activity, this).with(createKeywordsProvider()));

        interConfig = Optimizer.getInstance().getInterConfig();

        setAdUnitId(adUnitId);

        subscriptions.add(interConfig.observeProgress()
                .filter(progress -> progress == 100)
                .doOnNext(o -> onKeywordsReady(o))

                .subscribe());
    }

    public boolean isLoading() {
        // Both state checks compare the result of for_ against an InterstitialState value.
        return for_() == InterstitialState.LOADING;
    }

    public boolean isShowing() {
        return for_() == InterstitialState.SHOWING;
    }

    @Override
    public void destroy() {
        super.destroy();

        subscriptions.dispose();
    }

    @Override
    public void load() {
        AdLog.debugFormat("OptimizedInterstitial", "Request load ad. Optimizer initialized: %b", Optimizer.getInstance().isInitialized());

        // Every load call adds a new subscription to the set, and each emission of the stream runs
        // startLoad.
        subscriptions.add(Optimizer.getInstance().observeInitialized().subscribeWith(o -> startLoad(o)));
    }

    private void startLoad(Boolean aBoolean) throws Exception {
        AdLog.debugFormat("OptimizedInterstitial", "Start load. Optimizer initialized: %b", Optimizer.getInstance().isInitialized());

        super.load();
    }

    private void onKeywordsReady(Integer o) throws Exception {
        if (keywordsProvider != null) {
            // The returned keywords are discarded; the call only starts a fresh fetch for the next
            // request.
            keywordsProvider.getKeyWords();
        }
    }

    public final A9BiddingDataProvider createKeywordsProvider() {
        // Built from the activity after MoPubInterstitial's constructor has run, and kept in
        // keywordsProvider so onKeywordsReady reaches the same loader the controller uses.
        A9BiddingDataProvider provider = new InterAmazonA9KeywordsLoader(getActivity());

        keywordsProvider = provider;

        return provider;
    }

}
