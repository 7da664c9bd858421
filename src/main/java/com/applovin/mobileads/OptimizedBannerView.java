/*
 * Hosts one MaxAdView in a FrameLayout and drives its loading from the optimizer and the banner
 * config. The ad unit is the custom id if one is set, otherwise the config key. A load waits on
 * OptimizerHub's ready subject; loadAdInternal then asks the Amazon bidding loader for keywords,
 * and loadAdWithBidResponse attaches the response as a local extra before calling
 * MaxAdView.loadAd. MAX callbacks are reported to AnalyticsTracker under a Series that is renewed
 * on each request, and are forwarded to the registered listeners. Visibility changes pause, resume
 * or stop auto refresh, and detaching from the window destroys the ad view and every subscription.
 */
package com.applovin.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.config.banner.BannerConfig;
import com.brivirel.ads.OptimizerHub;
import com.brivirel.ads.advertiser.AnalyticsTracker;
import com.brivirel.ads.advertiser.base.R;
import com.brivirel.ads.bidding.AmazonBannerBidding;
import com.brivirel.ads.bidding.AmazonBiddingLoader;
import com.brivirel.bigfoot.model.series.SeriesType;
import com.brivirel.bigfoot.model.series.Series;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.internal.special.SpecialsBridge;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import kotlin.Unit;
import timber.log.Timber;

public class OptimizedBannerView extends FrameLayout implements MaxAdViewAdListener, MaxAdRevenueListener, MaxAdRequestListener {

    private static final String TAG = "OptimizedBannerView";

    /**
     * Called after each onVisibilityChanged with the raw View visibility code (0, 4 or 8), once
     * the refresh state has already been changed.
     */
    public interface BannerVisibilityListener {

        public void onBannerVisibilityChanged(View banner, int visibility);

    }

    private BannerVisibilityListener mBannerVisibilityListener;

    /**
     * The single pending wait on the optimizer ready signal; loadAd disposes the previous one
     * before storing a new one, and destroy disposes it.
     */
    private Disposable loadDisposable;

    /**
     * Set in init; supplies the default ad unit key and the stream of config states watched for
     * the value 100.
     */
    private BannerConfig mBannerConfig;

    /**
     * Current ad view. It is replaced by initAdView, stays null when no ad unit is known, and is
     * set back to null by destroy, so every use checks for null first.
     */
    private MaxAdView adView;

    /**
     * Holds the config-state subscription and is disposed only in destroy; a disposed
     * CompositeDisposable immediately disposes anything added to it afterwards.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Plain ArrayList walked with for-each loops, so a listener must not add or remove listeners
     * from inside a callback, or the loop throws ConcurrentModificationException.
     */
    private List<MaxAdViewAdListener> listeners = new ArrayList<>();

    /**
     * Groups the analytics events of one ad request; onAdRequestStarted replaces it with a fresh
     * random id, so clicks, impressions, errors and revenue are tagged with the latest request.
     */
    private Series bannerSeries;

    /**
     * When non-null this overrides the config key in getAdUnit.
     */
    @Nullable
    private String customAdUnit;

    /**
     * Chosen in init with a banner size based on the device type; it supplies the bid response for
     * every load.
     */
    private AmazonBiddingLoader biddingLoader;

    /**
     * Each call makes a new ADS series with a random UUID, so two series never share an id in
     * practice.
     */
    private Series createAdsSeries() {
        String id = UUID.randomUUID().toString();

        return new Series(id, SeriesType.ADS);
    }

    public OptimizedBannerView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * The series is created before init because init already starts a load.
     */
    public OptimizedBannerView(Context context, AttributeSet attr) {
        super(context, attr);
        this.bannerSeries = this.createAdsSeries();
        this.init();
    }

    /**
     * customAdUnit is assigned before init so that the first initAdView and loadAd use this id
     * rather than the config key.
     */
    public OptimizedBannerView(Context context, @Nullable String adUnitId) {
        super(context, (AttributeSet)null);
        this.bannerSeries = this.createAdsSeries();
        this.customAdUnit = adUnitId;
        this.init();
    }

    /**
     * Static bridge used as the bidding callback; returns Unit so it fits the Kotlin function type
     * the loader expects.
     */
    public static Unit onBidResponse(OptimizedBannerView view, Object bidResponse) {
        return view.loadAdWithBidResponse(bidResponse);
    }

    /**
     * Rebuilds the ad view for the current ad unit and reloads. sneakyThrow lets the checked
     * exception declared by the private method pass through this method, which declares none.
     */
    public static void onConfigState(OptimizedBannerView view, Integer state) {
        try {
            view.reinitAndLoadInternal(state);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Filter predicate for config states: true only for exactly 100.
     */
    public static boolean isConfigStateReady(Integer state) {
        try {
            return isHundredPercentInternal(state);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Starts the bidding step of a load; the Boolean value itself is ignored.
     */
    public static void onOptimizerReady(OptimizedBannerView view, Boolean signal) {
        try {
            view.loadAdSignalInternal(signal);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Order matters: the bidding loader and config must exist before initAdView and loadAd run at
     * the end.
     */
    private void init() {
        boolean isTablet = this.getResources().getBoolean(R.bool.is_tablet);
        AmazonBannerBidding bannerBidding = new AmazonBannerBidding();
        // 320x50 is the phone banner size; tablets overwrite it below.
        bannerBidding.sizes = new Pair<>(320, 50);
        // tablets request the leaderboard size
        if (isTablet) {
            bannerBidding.sizes = new Pair<>(728, 90);
        }
        this.biddingLoader = bannerBidding;
        // OptimizerHub.instance and its config must exist before any constructor runs, or
        // construction fails here.
        this.mBannerConfig = OptimizerHub.instance.configImpl.getBannerConfig();
        Observable configStates = this.mBannerConfig.asObservable();
        // Only a config state equal to 100 reaches the subscriber; for example, an emission of 50
        // is dropped.
        Observable readyConfigStates = configStates.filter(state -> isConfigStateReady((Integer) state));
        this.mDisposables.add(readyConfigStates.subscribe(new OptimizedBannerCallback(this, 1)));
        this.initAdView(this.getAdUnit());
        this.loadAd();
    }

    /**
     * With a null ad unit the current view, if any, is kept and nothing is reloaded. Otherwise the
     * old view is destroyed before the new one takes its place.
     */
    private void initAdView(String adUnit) {
        if (adUnit == null) {
            return;
        }
        MaxAdView oldAdView = this.adView;
        if (oldAdView != null) {
            SpecialsBridge.maxAdViewDestroy(oldAdView);
        }

        this.adView = new MaxAdView(adUnit, this.getContext());
        this.adView.setListener(this);
        this.adView.setRequestListener(this);
        this.adView.setRevenueListener(this);
        int height = this.getResources().getDimensionPixelSize(R.dimen.advertiser_banner_height);
        // -1 is MATCH_PARENT for the width; the height comes from the banner height dimension.
        this.adView.setLayoutParams(new FrameLayout.LayoutParams(-1, height));
        // Clears the old child so that the new ad view is the only one inside this layout.
        this.removeAllViews();
        this.addView(this.adView);
    }

    private static boolean isHundredPercentInternal(Integer interval) throws Exception {
        return interval.intValue() == 100;
    }

    private void reinitAndLoadInternal(Integer it) throws Exception {
        this.initAdView(this.getAdUnit());
        this.loadAd();
    }

    private void loadAdSignalInternal(Boolean signal) throws Exception {
        this.loadAdInternal();
    }

    /**
     * Does nothing when there is no ad view. A null bid response still loads, just without the
     * Amazon extra.
     */
    private Unit loadAdWithBidResponse(Object bidResponse) {
        MaxAdView currentAdView = this.adView;
        if (currentAdView != null) {
            if (bidResponse != null) {
                currentAdView.setLocalExtraParameter("amazon_ad_response", bidResponse);
            }

            this.adView.loadAd();
            Timber.d("Start loading first banner. Optimizer initialized: %b", OptimizerHub.instance.isReady());
        }

        return Unit.INSTANCE;
    }

    /**
     * Resuming also calls loadAd, so a banner that becomes visible again requests a fresh ad on
     * top of restarting auto refresh.
     */
    private void pauseRefreshingInternal(boolean paused) {
        String.format(Locale.ENGLISH, "[refreshing = %s]", paused ? "pause" : "resume");
        if (paused) {
            this.stopAutoRefresh();
        } else {
            this.startAutoRefresh();
            this.loadAd();
        }

    }

    public void addAdListener(MaxAdViewAdListener adListener) {
        this.listeners.add(adListener);
    }

    /**
     * Subscriptions are disposed first so that no pending ready signal or config state can load
     * into a view that is being torn down.
     */
    public void destroy() {
        this.mDisposables.dispose();
        Disposable currentLoad = this.loadDisposable;
        if (currentLoad != null) {
            currentLoad.dispose();
        }

        MaxAdView currentAdView = this.adView;
        if (currentAdView != null) {
            currentAdView.setListener(null);
            this.adView.setRevenueListener(null);
            SpecialsBridge.maxAdViewDestroy(this.adView);
            this.adView = null;
            this.removeAllViews();
        }

    }

    /**
     * Returns the custom id if set, otherwise the config key, which may itself be null; a null
     * result makes initAdView a no-op.
     */
    @Nullable
    public String getAdUnit() {
        String adUnit = this.customAdUnit;
        if (adUnit == null) {
            adUnit = this.mBannerConfig.getKey();
        }

        return adUnit;
    }

    @Nullable
    public String getCustomAdUnit() {
        return this.customAdUnit;
    }

    /**
     * Disposing the previous wait means repeated calls leave only one pending load. With
     * Functions.ON_ERROR_MISSING, an error from the subject is passed to RxJavaPlugins rather than
     * handled here.
     */
    public void loadAd() {
        Timber.d("Request load ad. Optimizer initialized: %b", OptimizerHub.instance.isReady());
        Disposable currentLoad = this.loadDisposable;
        if (currentLoad != null) {
            currentLoad.dispose();
        }

        Observable readySignal = OptimizerHub.instance.readySubject;
        LambdaObserver observer = new LambdaObserver<>(new OptimizedBannerCallback(this, 0), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        readySignal.subscribe(observer);
        this.loadDisposable = observer;
    }

    /**
     * Skips loading when no ad view was ever built or it was destroyed; otherwise the keywords are
     * passed on to onBidResponse.
     */
    public void loadAdInternal() {
        if (this.adView == null) {
            return;
        }
        this.biddingLoader.loadKeywords(keywords -> onBidResponse(this, keywords));
    }

    /**
     * The click is tracked before listeners are told, using the current request's series.
     */
    @Override
    public void onAdClicked(MaxAd ad) {
        String.format(Locale.ENGLISH, "Banner ad clicked - [adNetwork = %s], [country = %s]", ad.getNetworkName(),
                Locale.getDefault().getCountry());
        AnalyticsTracker.getInstance().trackBannerClick(ad.getNetworkName(), ad.getAdUnitId(), this.bannerSeries);
        for (MaxAdViewAdListener listener : this.listeners) {
            listener.onAdClicked(ad);
        }

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        String.format(Locale.ENGLISH, "Banner collapsed - [adNetwork = %s], [country = %s]", ad.getNetworkName(),
                Locale.getDefault().getCountry());
        for (MaxAdViewAdListener listener : this.listeners) {
            listener.onAdCollapsed(ad);
        }

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        String.format(Locale.ENGLISH, "Banner display failed - [errorCode = %s], [adNetwork = %s], [country = %s]",
                error.getCode(), ad.getNetworkName(), Locale.getDefault().getCountry());
        for (MaxAdViewAdListener listener : this.listeners) {
            listener.onAdDisplayFailed(ad, error);
        }

    }

    /**
     * Left empty on purpose: impressions are reported from onAdLoaded when the view is visible.
     */
    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        String.format(Locale.ENGLISH, "Banner expanded - [adNetwork = %s], [country = %s]", ad.getNetworkName(),
                Locale.getDefault().getCountry());
        for (MaxAdViewAdListener listener : this.listeners) {
            listener.onAdExpanded(ad);
        }

    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    /**
     * s is the ad unit id supplied by MAX; the error code and message are tracked before listeners
     * are notified.
     */
    @Override
    public void onAdLoadFailed(String s, MaxError error) {
        String.format(Locale.ENGLISH, "Banner load failed - [errorCode = %s], [adUnit = %s], [country = %s]",
                error.getCode(), s, Locale.getDefault().getCountry());
        AnalyticsTracker.getInstance().trackBannerError(s, error.getCode(), error.getMessage(), this.bannerSeries);
        for (MaxAdViewAdListener listener : this.listeners) {
            listener.onAdLoadFailed(s, error);
        }

    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        String.format(Locale.ENGLISH, "Banner ad loaded - [adNetwork = %s], [country = %s]", ad.getNetworkName(),
                Locale.getDefault().getCountry());
        for (MaxAdViewAdListener listener : this.listeners) {
            listener.onAdLoaded(ad);
        }

        // a banner that is visible when it loads counts as displayed
        if (this.getVisibility() == 0) {
            String.format(Locale.ENGLISH, "Banner ad displayed - [adNetwork = %s], [country = %s]", ad.getNetworkName(),
                    Locale.getDefault().getCountry());
            AnalyticsTracker.getInstance().trackBannerImp(ad.getNetworkName(), ad.getAdUnitId(), this.bannerSeries);
            for (MaxAdViewAdListener listener : this.listeners) {
                listener.onAdDisplayed(ad);
            }
        }

    }

    @Override
    public void onAdRequestStarted(String s) {
        String.format(Locale.ENGLISH, "Banner ad request started - [adUnit = %s], [country = %s]", this.getAdUnit(),
                Locale.getDefault().getCountry());
        // A new series per request, created before the request is tracked so that the request and
        // its later events share an id.
        this.bannerSeries = this.createAdsSeries();
        AnalyticsTracker.getInstance().trackBannerRequest(this.getAdUnit(), this.bannerSeries);
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // The payload built from the ad and the view's context is tracked under the current
        // request's series.
        String revenue = com.google.firebase.b.revenuePayload(ad, this.getContext());
        AnalyticsTracker.getInstance().trackRevenue(revenue, this.bannerSeries);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching destroys the ad view and every subscription; onAttachedToWindow only calls
        // super, so reattaching does not rebuild the banner.
        this.destroy();
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        String visibilityState;
        // 0, 4 and 8 are VISIBLE, INVISIBLE and GONE; any other code is labelled GONE but leaves
        // refresh untouched in the switch below.
        switch (visibility) {
            case 0:
                visibilityState = "VISIBLE";
                break;
            case 4:
                visibilityState = "INVISIBLE";
                break;
            default:
                visibilityState = "GONE";
        }

        String.format(Locale.ENGLISH, "Banner visibility changed - [%s]", visibilityState);
        // INVISIBLE pauses refresh, while GONE stops it directly without going through
        // pauseRefreshing; VISIBLE resumes refresh and loads a new ad.
        switch (visibility) {
            case 0:
                this.pauseRefreshing(false);
                break;
            case 4:
                this.pauseRefreshing(true);
                break;
            case 8:
                this.stopAutoRefresh();
        }

        BannerVisibilityListener visibilityListener = this.mBannerVisibilityListener;
        if (visibilityListener != null) {
            visibilityListener.onBannerVisibilityChanged(this, visibility);
        }

    }

    public void pauseRefreshing(boolean paused) {
        this.pauseRefreshingInternal(paused);
    }

    public void removeAdListener(MaxAdViewAdListener adListener) {
        this.listeners.remove(adListener);
    }

    public void removeBannerVisibilityListener() {
        this.mBannerVisibilityListener = null;
    }

    public void setBannerVisibilityListener(@Nullable BannerVisibilityListener bannerVisibilityListener) {
        this.mBannerVisibilityListener = bannerVisibilityListener;
    }

    public void setCustomAdUnit(@Nullable String customAdUnit) {
        // Compares with the effective ad unit. With no custom id and config key "X", setting "X"
        // changes nothing; with custom "A", setting null drops back to the config key and reloads.
        if (!Objects.equals(this.getAdUnit(), customAdUnit)) {
            this.customAdUnit = customAdUnit;
            this.initAdView(this.getAdUnit());
            this.loadAd();
        }

    }

    /**
     * No-op while there is no ad view.
     */
    public void startAutoRefresh() {
        MaxAdView currentAdView = this.adView;
        if (currentAdView != null) {
            currentAdView.startAutoRefresh();
        }

    }

    public void stopAutoRefresh() {
        MaxAdView currentAdView = this.adView;
        if (currentAdView != null) {
            currentAdView.stopAutoRefresh();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e){
        // The touch is reported to DetectTouchUtils under "com.applovin" before normal dispatch,
        // and super's result is returned unchanged.
        DetectTouchUtils.viewOnTouch("com.applovin",this , e);
        return super.dispatchTouchEvent(e);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean collapsed = false;
        if (collapsed) {
            this.setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown as-is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
