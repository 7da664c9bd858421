/*
 * Wraps the SDK's rewarded interstitial ad so that this object receives its ad, revenue and
 * request callbacks, sends analytics events, and then passes each ad callback on to listeners
 * added through addAdListener. loadAd does not load at once: it subscribes to the optimizer's
 * readiness subject, and each emission calls loadAdAfterBidding, which starts the SDK load. A
 * Series object is replaced at every request start, and the request, load-failure, impression,
 * completion, close and revenue events that follow are tagged with it, along with the optional
 * local extras. The isLoading and isShowing flags are set and cleared by these callbacks.
 */
package com.applovin.mobileads;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.ads.OptimizerHub;
import com.brivirel.ads.advertiser.AnalyticsTracker;
import com.brivirel.bigfoot.model.series.Series;
import com.brivirel.bigfoot.model.series.SeriesType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedInterstitialAd;
import timber.log.Timber;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class OptimizedRewardedInterstitial extends MaxRewardedInterstitialAd implements
        MaxRewardedAdListener,
        MaxAdRevenueListener,
        MaxAdRequestListener {

    private static final String TAG = "OptimizedInterstitial";
    private String adUnitId;
    @NonNull
    private CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * A copy-on-write list lets a listener add or remove listeners from inside a callback without
     * a ConcurrentModificationException, because each dispatch loop walks a snapshot.
     */
    private List<MaxRewardedAdListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set by onAdDisplayed and cleared by onAdHidden or onAdDisplayFailed; it starts as false, so
     * the unboxing getter never sees null.
     */
    private Boolean isShowing = false;
    /**
     * Set just before the SDK load starts and cleared by onAdLoaded, onAdLoadFailed or
     * onAdDisplayFailed.
     */
    private Boolean isLoading = false;
    @NonNull
    private Series interSeries = createAdsSeries();
    @Nullable
    private Map<String, Object> localExtras;

    public OptimizedRewardedInterstitial(@NonNull Activity activity, @NonNull String adUnitId) {
        super(adUnitId, activity);
        this.adUnitId = adUnitId;
        // Registering this object as the SDK's single listener is what makes tracking happen, so
        // outside code should use addAdListener to hear about ad events.
        setListener(this);
        setRevenueListener(this);
        setRequestListener(this);
    }

    @NonNull
    private Series createAdsSeries() {
        return new Series(UUID.randomUUID().toString(), SeriesType.ADS);
    }

    //region ================== Overrides ==================

    @Override
    public void loadAd() {
        Timber.d("Request load ad. Optimizer initialized: %b", OptimizerHub.instance.isReady());
        // Clearing disposes the observer left by an earlier loadAd call, so repeated calls do not
        // stack up pending loads, and it leaves the container usable, unlike dispose.
        mDisposables.clear();
        // With ON_ERROR_MISSING, an error from the subject goes to RxJava's global error handler
        // as OnErrorNotImplementedException.
        LambdaObserver<Boolean> observer = new LambdaObserver<>(
                (isInitialized) -> loadAdAfterBidding(isInitialized),
                Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()
        );
        // Every value the subject emits, true or false, reaches loadAdAfterBidding, which does not
        // check the value it is given.
        OptimizerHub.instance.readySubject.subscribe(observer);
        mDisposables.add(observer);
    }

    @Override
    public void destroy() {
        super.destroy();
        // After dispose, the container disposes anything later added to it, so an observer added
        // by a later loadAd is cut off as soon as it is added.
        mDisposables.dispose();
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // The revenue payload is built from the ad and the activity, then tracked under the
        // current series.
        String revenue = com.google.firebase.b.revenuePayload(ad, getActivity());

        AnalyticsTracker.getInstance().trackRevenue(revenue, interSeries);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        isLoading = false;

        String.format(Locale.ENGLISH,
                "Rewarded Interstitial ad loaded - [adNetwork = %s], [country = %s]",
                ad.getNetworkName(),
                Locale.getDefault().getCountry()
        );

        for (MaxAdListener l: listeners) {
            l.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        isLoading = false;

        String.format(Locale.ENGLISH,
                "Rewarded Interstitial load failed - [errorCode = %s], [adUnit = %s], [country = %s]",
                error.getCode(),
                adUnitId,
                Locale.getDefault().getCountry()
        );

        // The failure is tracked before listeners hear of it, using the series that the request
        // start created.
        AnalyticsTracker.getInstance().trackInterError(
                adUnitId,
                error.getCode(),
                error.getMessage(),
                interSeries,
                localExtras
        );

        for (MaxAdListener l: listeners) {
            l.onAdLoadFailed(adUnitId, error);
        }
    }

    @Override
    public void onAdRequestStarted(String s) {
        String.format(Locale.ENGLISH,
                "Rewarded Interstitial ad request started - [adUnit = %s], [country = %s]",
                adUnitId,
                Locale.getDefault().getCountry()
        );

        // This is the only place the series changes; the request id argument goes unused, and the
        // event is tagged with the ad unit stored at construction.
        interSeries = createAdsSeries();
        AnalyticsTracker.getInstance().trackInterRequest(adUnitId, interSeries, localExtras);
    }

    //endregion

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isShowing() {
        return isShowing;
    }

    //region ================== MaxRewardedAdListener ==================

    @Override
    public void onAdDisplayed(MaxAd ad) {
        isShowing = true;
        String.format(Locale.ENGLISH,
                "Rewarded Interstitial ad displayed - [adNetwork = %s], [country = %s]",
                ad.getNetworkName(),
                Locale.getDefault().getCountry()
        );

        for (MaxAdListener l: listeners) {
            l.onAdDisplayed(ad);
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        isShowing = false;

        String.format(Locale.ENGLISH,
                "Rewarded Interstitial ad hidden - [adNetwork = %s], [country = %s]",
                ad.getNetworkName(),
                Locale.getDefault().getCountry()
        );

        AnalyticsTracker.getInstance().trackInterClose(
                ad.getNetworkName(),
                ad.getAdUnitId(),
                interSeries,
                localExtras
        );

        for (MaxAdListener l: listeners) {
            l.onAdHidden(ad);
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        String.format(Locale.ENGLISH,
                "Rewarded Interstitial ad clicked - [adNetwork = %s], [country = %s]",
                ad.getNetworkName(),
                Locale.getDefault().getCountry()
        );

        for (MaxAdListener l: listeners) {
            l.onAdClicked(ad);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display ends both states at once, so neither flag stays true.
        isLoading = isShowing = false;

        String.format(Locale.ENGLISH,
                "Rewarded Interstitial display failed - [errorCode = %s], [adNetwork = %s], [country = %s]",
                error.getCode(),
                ad.getNetworkName(),
                Locale.getDefault().getCountry()
        );

        for (MaxAdListener l: listeners) {
            l.onAdDisplayFailed(ad, error);
        }
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        String.format(Locale.ENGLISH,
                "Rewarded Interstitial video started - - [adNetwork = %s], [country = %s]",
                ad.getNetworkName(),
                Locale.getDefault().getCountry()
        );

        // Listeners are called before the impression is tracked, so the impression event is sent
        // when the video starts, not in onAdDisplayed.
        for (MaxRewardedAdListener l: listeners) {
            l.onRewardedVideoStarted(ad);
        }

        AnalyticsTracker.getInstance().trackInterImp(
                ad.getNetworkName(),
                ad.getAdUnitId(),
                interSeries,
                localExtras
        );
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        String.format(Locale.ENGLISH,
                "Rewarded Interstitial video completed - [adNetwork = %s], [country = %s]",
                ad.getNetworkName(),
                Locale.getDefault().getCountry()
        );

        for (MaxRewardedAdListener l: listeners) {
            l.onRewardedVideoCompleted(ad);
        }

        // Video completion, not onAdClicked, is what calls trackInterClick.
        AnalyticsTracker.getInstance().trackInterClick(
                ad.getNetworkName(),
                ad.getAdUnitId(),
                interSeries,
                localExtras
        );
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        String.format(Locale.ENGLISH,
                "Rewarded Interstitial user rewarded - [adNetwork = %s], [country = %s]",
                ad.getNetworkName(),
                Locale.getDefault().getCountry()
        );

        // The reward is only forwarded; no analytics event is sent for it.
        for (MaxRewardedAdListener l: listeners) {
            l.onUserRewarded(ad, reward);
        }
    }

    //endregion

    //region ================== Listeners functions ==================

    public void addAdListener(MaxRewardedAdListener listener) {
        // The list keeps duplicates, so a listener added twice is called twice for each event.
        listeners.add(listener);
    }

    public void removeAdListener(MaxRewardedAdListener listener) {
        // Removes only the first matching entry.
        listeners.remove(listener);
    }

    //endregion

    // Called when the optimizer readiness stream emits; starts the actual load.
    private void loadAdAfterBidding(Boolean isInit) {
        Timber.d(
                "Start load. Optimizer initialized: %b",
                OptimizerHub.instance.isReady()
        );

        // The flag is set before the SDK load starts, so a load callback that clears it during the
        // call is not overwritten afterwards.
        isLoading = true;
        super.loadAd();
    }

    //region ================== Extensions ==================

    public void setLocalExtras(Map<String, Object> localExtras) {
        // The map is kept by reference and used only by events tracked after this call.
        this.localExtras = localExtras;
    }

    //endregion

    @NonNull
    @Override
    public String toString() {
        // Every instance returns the same fixed tag, so log output cannot tell two ads apart.
        return TAG;
    }
}
