/*
 * Extends MaxInterstitialAd and registers itself as its own ad, request and revenue listener. It
 * reports each event to AnalyticsTracker under a per-request Series and the optional local extras,
 * and forwards it to the registered listeners. loadAd waits on OptimizerHub's ready subject, and
 * each emission runs startLoad: this marks the ad as loading and asks the Amazon interstitial
 * bidding loader for keywords, whose response becomes a local extra before super.loadAd. isLoading
 * is cleared by the loaded or failed callback, and isShowing follows the displayed and hidden
 * callbacks.
 */
package com.applovin.mobileads;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.ads.OptimizerHub;
import com.brivirel.ads.advertiser.AnalyticsTracker;
import com.brivirel.ads.bidding.AmazonBiddingLoader;
import com.brivirel.ads.bidding.AmazonInterstitialBidding;
import com.brivirel.bigfoot.model.series.SeriesType;
import com.brivirel.bigfoot.model.series.Series;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import timber.log.Timber;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

public class OptimizedInterstitial extends MaxInterstitialAd implements MaxAdListener, MaxAdRevenueListener, MaxAdRequestListener {
    private static final String TAG = "OptimizedInterstitial";

    /**
     * Holds only the current ready-signal wait; loadAd clears it and destroy disposes it.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Copy-on-write, so a listener can add or remove listeners during forwarding; each loop walks
     * a snapshot.
     */
    private List<MaxAdListener> listeners = new CopyOnWriteArrayList<>();

    private Boolean isLoading;

    private Boolean isShowing;

    private AmazonBiddingLoader biddingLoader;

    private Series interSeries;

    @Nullable
    private Map<String, Object> localExtras;

    /**
     * Both flags start as FALSE and a series exists before any request callback can fire.
     */
    public OptimizedInterstitial(@NonNull Activity activity, @NonNull String adUnitId) {
        super(adUnitId, activity);
        this.isLoading = Boolean.FALSE;
        this.isShowing = Boolean.FALSE;
        this.interSeries = this.createAdsSeries();
        this.setListener(this);
        this.setRequestListener(this);
        this.setRevenueListener(this);
        this.biddingLoader = new AmazonInterstitialBidding();
    }

    private Series createAdsSeries() {
        String id = UUID.randomUUID().toString();
        return new Series(id, SeriesType.ADS);
    }

    public static Unit onBidResponse(OptimizedInterstitial interstitial, Object bidResponse) {
        return interstitial.loadAdWithBidResponse(bidResponse);
    }

    /**
     * Runs for each ready emission received after loadAd; the checked exception from startLoad is
     * rethrown without being declared.
     */
    public static void onOptimizerReady(OptimizedInterstitial interstitial, Boolean ready) {
        try {
            interstitial.startLoad(ready);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Calls super.loadAd so that the overridden loadAd is not re-entered, which would subscribe
     * again instead of loading. A null response loads without the Amazon extra.
     */
    private Unit loadAdWithBidResponse(Object bidResponse) {
        if (bidResponse != null) {
            this.setLocalExtraParameter("amazon_ad_response", bidResponse);
        }
        super.loadAd();
        return Unit.INSTANCE;
    }

    /**
     * The ready value is ignored, so every emission the subscription receives starts another bid
     * and load.
     */
    private void startLoad(Boolean ready) throws Exception {
        Timber.d("Start load. Optimizer initialized: %b", OptimizerHub.instance.isReady());
        this.isLoading = Boolean.TRUE;
        this.biddingLoader.loadKeywords(keywords -> onBidResponse(this, keywords));
    }

    public void addAdListener(MaxAdListener adListener) {
        this.listeners.add(adListener);
    }

    /**
     * The ad is destroyed first and the pending ready wait is disposed after it; a disposed
     * composite rejects later subscriptions by disposing them at once.
     */
    @Override
    public void destroy() {
        super.destroy();
        this.mDisposables.dispose();
    }

    /**
     * True only from startLoad until onAdLoaded or onAdLoadFailed, so it stays false while loadAd
     * is still waiting for the optimizer.
     */
    public boolean isLoading() {
        return this.isLoading.booleanValue();
    }

    public boolean isShowing() {
        return this.isShowing.booleanValue();
    }

    /**
     * Earlier subscriptions are cancelled here, so one waits at a time; destroy() disposes it.
     */
    @Override
    public void loadAd() {
        Timber.d("Request load ad. Optimizer initialized: %b", OptimizerHub.instance.isReady());
        CompositeDisposable disposables = this.mDisposables;
        // clear disposes the earlier wait but keeps the composite usable, unlike dispose in
        // destroy.
        disposables.clear();
        Observable readySignal = OptimizerHub.instance.readySubject;
        io.reactivex.functions.Consumer<Object> onReady = ready -> onOptimizerReady(this, (Boolean) ready);
        // With Functions.ON_ERROR_MISSING, an error from the subject goes to RxJavaPlugins.
        LambdaObserver observer = new LambdaObserver<>(onReady, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        readySignal.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        String.format(Locale.ENGLISH, "Interstitial ad clicked - [adNetwork = %s], [country = %s]", ad.getNetworkName(),
                Locale.getDefault().getCountry());
        AnalyticsTracker.getInstance().trackInterClick(ad.getNetworkName(), ad.getAdUnitId(), this.interSeries, this.localExtras);
        for (MaxAdListener listener : this.listeners) {
            listener.onAdClicked(ad);
        }

    }

    /**
     * isShowing is not changed here; only the displayed and hidden callbacks set it.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        String.format(Locale.ENGLISH, "Interstitial display failed - [errorCode = %s], [adNetwork = %s], [country = %s]",
                error.getCode(), ad.getNetworkName(), Locale.getDefault().getCountry());
        for (MaxAdListener listener : this.listeners) {
            listener.onAdDisplayFailed(ad, error);
        }

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // Set before tracking and forwarding, so listeners already see isShowing() as true.
        this.isShowing = Boolean.TRUE;
        String.format(Locale.ENGLISH, "Interstitial ad displayed - [adNetwork = %s], [country = %s]",
                ad.getNetworkName(), Locale.getDefault().getCountry());
        AnalyticsTracker.getInstance().trackInterImp(ad.getNetworkName(), ad.getAdUnitId(), this.interSeries, this.localExtras);
        for (MaxAdListener listener : this.listeners) {
            listener.onAdDisplayed(ad);
        }

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Cleared before listeners run, so one of them can start the next load and see the ad as
        // no longer showing.
        this.isShowing = Boolean.FALSE;
        String.format(Locale.ENGLISH, "Interstitial ad hidden - [adNetwork = %s], [country = %s]", ad.getNetworkName(),
                Locale.getDefault().getCountry());
        AnalyticsTracker.getInstance().trackInterClose(ad.getNetworkName(), ad.getAdUnitId(), this.interSeries, this.localExtras);
        for (MaxAdListener listener : this.listeners) {
            listener.onAdHidden(ad);
        }

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Clearing the flag first lets a listener retry from inside this callback.
        this.isLoading = Boolean.FALSE;
        String.format(Locale.ENGLISH, "Interstitial load failed - [errorCode = %s], [adUnit = %s], [country = %s]",
                error.getCode(), adUnitId, Locale.getDefault().getCountry());
        AnalyticsTracker.getInstance().trackInterError(adUnitId, error.getCode(), error.getMessage(), this.interSeries, this.localExtras);
        for (MaxAdListener listener : this.listeners) {
            listener.onAdLoadFailed(adUnitId, error);
        }

    }

    /**
     * A load is not tracked, only forwarded; the impression is tracked in onAdDisplayed.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
        this.isLoading = Boolean.FALSE;
        String.format(Locale.ENGLISH, "Interstitial ad loaded - [adNetwork = %s], [country = %s]", ad.getNetworkName(),
                Locale.getDefault().getCountry());
        for (MaxAdListener listener : this.listeners) {
            listener.onAdLoaded(ad);
        }

    }

    @Override
    public void onAdRequestStarted(String adUnitId) {
        String.format(Locale.ENGLISH, "Inter ad request started - [adUnit = %s], [country = %s]", this.getAdUnitId(),
                Locale.getDefault().getCountry());
        // Each request gets a new series before it is tracked, so all later events of that request
        // share its id.
        this.interSeries = this.createAdsSeries();
        AnalyticsTracker.getInstance().trackInterRequest(this.getAdUnitId(), this.interSeries, this.localExtras);
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // Revenue is tracked with the series only, without the local extras.
        String revenue = com.google.firebase.b.revenuePayload(ad, this.getActivity());
        AnalyticsTracker.getInstance().trackRevenue(revenue, this.interSeries);
    }

    public void removeAdListener(MaxAdListener adListener) {
        this.listeners.remove(adListener);
    }

    /**
     * Affects only tracking calls made after this; null is accepted and passed through as is.
     */
    public void setLocalExtras(@Nullable Map<String, Object> localExtras) {
        this.localExtras = localExtras;
    }

    @Override
    public String toString() {
        return "OptimizedInterstitial";
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable unchanged; the return type only lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
