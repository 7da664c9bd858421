/*
 * Loads an AppLovin MAX native ad into this FrameLayout, reports its load, failure, impression,
 * click and revenue to an optional NativeAdListener and to AnalyticsTracker, and reloads it on a
 * timer or when the view becomes visible again. Every request waits on OptimizerHub's
 * readySubject: loadAd subscribes an observer that runs loadAdInternal, which builds one
 * MaxNativeAdLoader from the config key and makes the first request. Later requests from the
 * timer, forceRefresh or a visibility change call makeAdRequest through new subscriptions. The
 * inner listener swaps in each loaded view, counts it as an impression and schedules the next
 * refresh, and a failure also schedules one. All subscriptions share one CompositeDisposable,
 * which destroy disposes before freeing the ad and the loader.
 */
package com.applovin.nativeads;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.config.nativ.NativeConfig;
import com.brivirel.ads.OptimizerHub;
import com.brivirel.ads.advertiser.AnalyticsTracker;
import com.brivirel.ads.advertiser.base.StyleableAttrs;
import com.brivirel.ads.advertiser.base.ViewIds;
import com.brivirel.bigfoot.model.series.Series;
import com.brivirel.bigfoot.model.series.SeriesType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.google.firebase.b;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.Locale;
import java.util.UUID;

import timber.log.Timber;

public class OptimizedNativeAd extends FrameLayout {


    private static final String TAG = "OptimizedNativeAd";
    /**
     * Delay in milliseconds between a load or failure and the next refresh, used when no interval
     * is set or a non-positive one is passed.
     */
    public static final long DEFAULT_REFRESH_INTERVAL = 15000;
    private OptimizedMaxNativeAdListener optimizedListener;

    /**
     * Every callback is empty, so a subclass overrides only what it needs. Each is called only
     * while mNativeAdListener is non-null, and destroy clears it.
     */
    public abstract static class NativeAdListener {
        public void onNativeLoad(OptimizedNativeAd nativeAd, String network) {
        }

        public void onNativeFail(int errorCode) {
        }

        public void onImpression(View adView, String network) {
        }

        public void onClick(View adView, String network) {
        }
    }

    /**
     * Set true by the first successful load and cleared only by destroy. While it or mIsLoading is
     * set, loadAdInternal returns at once, so the loader is built at most once until destroy.
     */
    private boolean mIsLoaded;
    private boolean mIsLoading;
    private boolean mIsAutorefreshEnabled;
    private boolean mAutoRefreshOnVisibilityChanges = true;
    private long mRefreshInterval;
    private MaxAd mMaxNative;
    /**
     * A value of 1 selects the config's main key in loadAdInternal, and any other value selects
     * the small key.
     */
    private int nativeType;

    @Nullable
    private MaxNativeAdView createNativeAd() {
        // Builds a fresh view for each request, binding the layout's fixed view ids to the ad's
        // fields. With no layout id set (0 by default), it returns null and that null is passed to
        // loadAd.
        if (customLayoutId <= 0) return null;
        MaxNativeAdViewBinder adViewBinder = new MaxNativeAdViewBinder.Builder(customLayoutId)
                .setTitleTextViewId(ViewIds.title_text_view)
                .setBodyTextViewId(ViewIds.body_text_view)
                .setAdvertiserTextViewId(ViewIds.advertiser_textView)
                .setIconImageViewId(ViewIds.icon_image_view)
                .setCallToActionButtonId(ViewIds.cta_button)
                .setOptionsContentViewGroupId(ViewIds.ad_options_view_container)
                .setMediaContentViewGroupId(ViewIds.media_view_container)
                .build();
        return new MaxNativeAdView(adViewBinder, this.getContext());
    }

    private int customLayoutId;
    private MaxNativeAdLoader nativeAdLoader;

    private NativeAdListener mNativeAdListener;

    private View mAdView;
    private Handler mHandler;
    private NativeConfig mNativeConfig;
    /**
     * Created once in init, so the same instance is posted and removed and removeCallbacks really
     * cancels a pending refresh.
     */
    private Runnable mRefreshRunnable;
    private CompositeDisposable mDisposables;
    /**
     * Holds only the latest refresh subscription. The observers added by loadAd and
     * onVisibilityChanged are kept only in mDisposables.
     */
    private LambdaObserver<Boolean> mRefreshObserver;

    public OptimizedNativeAd(Context context) {
        super(context);
        mDisposables = new CompositeDisposable();
        mRefreshInterval = DEFAULT_REFRESH_INTERVAL;
        nativeType = 1;
        nativeSeries = createAdsSeries();
        init();
    }

    /**
     * The XML constructors read the attributes after setting nativeType to 1, so an attribute
     * value overrides that default.
     */
    public OptimizedNativeAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDisposables = new CompositeDisposable();
        mRefreshInterval = DEFAULT_REFRESH_INTERVAL;
        nativeType = 1;
        nativeSeries = createAdsSeries();
        parseAttributes(context, attrs);
        init();
    }

    public OptimizedNativeAd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDisposables = new CompositeDisposable();
        mRefreshInterval = DEFAULT_REFRESH_INTERVAL;
        nativeType = 1;
        nativeSeries = createAdsSeries();
        parseAttributes(context, attrs);
        init();
    }


    private void init() {
        mNativeConfig = OptimizerHub.instance.getNativeConfig();
        // new Handler() binds to the calling thread's Looper, so the view must be built on a
        // thread that has one, such as the UI thread.
        mHandler = new Handler();
        mRefreshRunnable = this::initRefresh;
    }

    /**
     * Runs from the handler once the refresh interval has passed. It does nothing until
     * loadAdInternal has created a loader.
     */
    private void initRefresh() {
        Timber.d("Refresh [init]. Optimizer initialized: %b", OptimizerHub.instance.isReady());
        if (nativeAdLoader != null) {
            // the request is made once the optimizer reports it is ready
            subscribeRefresh();
        }
    }

    /** Disposes the previous refresh observer and subscribes a new one, so at most one is held. */
    private void subscribeRefresh() {
        if (mRefreshObserver != null) {
            // CompositeDisposable.remove also disposes the observer, so the old subscription stops
            // reacting to readiness values.
            mDisposables.remove(mRefreshObserver);
        }
        // The emitted value is ignored, so every value readySubject delivers to this observer
        // triggers one makeAdRequest.
        mRefreshObserver = new LambdaObserver<>(ready -> makeAdRequest(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        OptimizerHub.instance.readySubject.subscribe(mRefreshObserver);
        mDisposables.add(mRefreshObserver);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 1;
        if (width == 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.OptimizedNativeAd);
        nativeType = typedArray.getInt(StyleableAttrs.OptimizedNativeAd_native_ad_type, 1);
        customLayoutId = typedArray.getResourceId(StyleableAttrs.OptimizedNativeAd_custom_layout_id, 0);
        // The TypedArray must be recycled after reading. Defaults are type 1 and layout 0 (none).
        typedArray.recycle();
    }

    private void scheduleNextRefresh() {
        // Clearing first keeps at most one refresh queued. For example, with the default 15000 a
        // refresh runs 15 s after the latest load or failure, and only while auto-refresh is
        // enabled.
        mHandler.removeCallbacks(mRefreshRunnable);
        if (mIsAutorefreshEnabled) {
            mHandler.postDelayed(mRefreshRunnable, mRefreshInterval);
        }
    }

    private void cancelRefresh() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mRefreshRunnable);
        }
    }

    public void destroy() {
        cancelRefresh();
        // A disposed CompositeDisposable cannot be reused: any disposable added to it later is
        // disposed at once.
        mDisposables.dispose();
        // The held ad, if any, and the loader are destroyed, and the loader's listeners cleared.
        if (nativeAdLoader != null) {
            if (mMaxNative != null) {
                nativeAdLoader.destroy(mMaxNative);
            }
            nativeAdLoader.setNativeAdListener(null);
            nativeAdLoader.setRevenueListener(null);
            nativeAdLoader.destroy();
        }
        if (mAdView != null) {
            mAdView = null;
        }
        mIsLoaded = false;
        mIsLoading = false;
        mNativeAdListener = null;
    }

    /**
     * Drops the pending timed refresh and requests a new ad as soon as readiness is signalled. It
     * has no effect before a loader exists.
     */
    public void forceRefresh() {
        mHandler.removeCallbacks(mRefreshRunnable);
        if (nativeAdLoader != null) {
            Timber.d("Request ads on forceRefresh. Optimizer initialized: %b", OptimizerHub.instance.isReady());
            subscribeRefresh();
        }
    }

    public String getAdNetwork() {
        if (mMaxNative != null) {
            return mMaxNative.getNetworkName();
        }
        // Used when no ad has loaded yet.
        return "applovin";
    }

    /**
     * Each call adds another observer. A repeated call does no extra loading because
     * loadAdInternal returns while an ad is loading or loaded.
     */
    public void loadAd() {
        Timber.d("Request load ad. Optimizer initialized: %b", OptimizerHub.instance.isReady());
        Observable<Boolean> readySubject = OptimizerHub.instance.readySubject;
        LambdaObserver<Boolean> observer = new LambdaObserver<>(ready -> loadAdInternal(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        readySubject.subscribe(observer);
        mDisposables.add(observer);
    }

    public void loadAdInternal() {
        if (mIsLoaded || mIsLoading) {
            return;
        }
        Timber.d("loadAd called: Start load. Optimizer initialized: %b", OptimizerHub.instance.isReady());
        String key = nativeType == 1 ? mNativeConfig.getKey() : mNativeConfig.getSmallKey();
        // A missing key returns with the flags unchanged, so a later loadAd can try again.
        if (key == null) {
            return;
        }
        mIsLoaded = false;
        mIsLoading = true;
        // The context is cast to Activity, so the view must be inflated or created with an
        // Activity context, or this throws ClassCastException.
        this.nativeAdLoader = new MaxNativeAdLoader(key, (Activity) this.getContext());
        this.optimizedListener = new OptimizedMaxNativeAdListener();
        nativeAdLoader.setNativeAdListener(optimizedListener);
        nativeAdLoader.setRevenueListener(optimizedListener);
        makeAdRequest();
    }

    public void makeAdRequest() {
        Timber.d("Make ads request. Optimizer initialized: %b", OptimizerHub.instance.isReady());
        mIsLoading = true;
        // A new series per request groups the request with the impression, click, revenue or error
        // that follow, until the next request replaces it.
        nativeSeries = createAdsSeries();
        AnalyticsTracker.getInstance().trackNativeRequest(nativeAdLoader.getAdUnitId(), nativeSeries);
        // Dereferences nativeAdLoader, so every caller must run after loadAdInternal has created
        // it.
        nativeAdLoader.loadAd(createNativeAd());
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (!mAutoRefreshOnVisibilityChanges) {
            return;
        }
        // Example: with a loader, going GONE cancels the timer and sets the flag, and becoming
        // VISIBLE again clears the flag and makes one request. A VISIBLE change with no loader yet
        // takes the else branch.
        if (nativeAdLoader != null && visibility == View.VISIBLE) {
            if (mNeedRefreshOnVisibility) {
                mNeedRefreshOnVisibility = false;
                Timber.d("onVisibilityChanged. Load. Optimizer initialized: %b", OptimizerHub.instance.isReady());
                Observable<Boolean> readySubject = OptimizerHub.instance.readySubject;
                LambdaObserver<Boolean> observer = new LambdaObserver<>(ready -> makeAdRequest(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                readySubject.subscribe(observer);
                mDisposables.add(observer);
            }
        } else {
            mNeedRefreshOnVisibility = true;
            cancelRefresh();
        }
    }

    public MaxAd getNativeAd() {
        return mMaxNative;
    }

    public MaxNativeAdLoader getApplovinNativeLoader() {
        return nativeAdLoader;
    }

    public boolean isLoaded() {
        return mIsLoaded;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public int getNativeType() {
        return nativeType;
    }

    public void setAutoRefreshEnabled(boolean isEnabled) {
        mIsAutorefreshEnabled = isEnabled;
        // Enabling starts the timer only if the view is shown. Otherwise the first refresh is
        // scheduled after the next load or failure.
        if (isEnabled) {
            if (isShown()) {
                scheduleNextRefresh();
            }
        } else {
            cancelRefresh();
        }
    }

    public void setAutoRefreshOnVisibilityChanges(boolean autoRefreshEnabledOnVisibilityChanges) {
        mAutoRefreshOnVisibilityChanges = autoRefreshEnabledOnVisibilityChanges;
    }

    public void setCustomLayoutId(int customLayoutId) {
        this.customLayoutId = customLayoutId;
    }

    public void setNativeAdListener(NativeAdListener listener) {
        mNativeAdListener = listener;
    }

    public void setNativeType(int nativeType) {
        this.nativeType = nativeType;
    }

    public void setRefreshInterval(long interval) {
        // Example: 0 or -5 becomes 15000, and 30000 is kept. The value takes effect at the next
        // schedule.
        mRefreshInterval = interval <= 0 ? DEFAULT_REFRESH_INTERVAL : interval;
    }


    /**
     * Callbacks tag analytics with whichever series is current when they arrive.
     */
    private Series nativeSeries;

    private boolean mNeedRefreshOnVisibility;

    private Series createAdsSeries() {
        final String seriesId = UUID.randomUUID().toString();
        return new Series(seriesId, SeriesType.ADS);
    }


    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // Passes every touch event to DetectTouchUtils under the "com.applovin" tag, then returns
        // the normal dispatch result unchanged.
        DetectTouchUtils.viewOnTouch("com.applovin", this, ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Non-static, so it reads and writes the outer view's fields. Its private constructor lets
     * only this class create it, once per loader.
     */
    public class OptimizedMaxNativeAdListener extends MaxNativeAdListener implements MaxAdRevenueListener {

        private OptimizedMaxNativeAdListener() {
        }

        @Override
        public void onNativeAdLoaded(MaxNativeAdView mMaxNativeAdView, MaxAd ad) {
            // The previous ad is destroyed and its view removed before the new one replaces it, so
            // only one ad is held and shown.
            if (mMaxNative != null) {
                nativeAdLoader.destroy(mMaxNative);
            }
            if (mAdView != null) {
                removeAllViews();
            }
            mMaxNative = ad;
            mAdView = mMaxNativeAdView;
            addView(mAdView);
            mIsLoaded = true;
            mIsLoading = false;
            if (mNativeAdListener != null) {
                mNativeAdListener.onNativeLoad(OptimizedNativeAd.this, ad.getNetworkName());
            }
            // Each load counts as an impression at once, and that also schedules the next refresh.
            onImpression(ad);
        }

        @Override
        public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
            Object[] logArgs = {error.getMessage(), error.getCode()};
            // Only the loading flag is cleared, so after a failed refresh the earlier ad stays
            // shown and mIsLoaded stays true.
            mIsLoading = false;
            // The message is formatted only when a Timber tree is planted.
            if (Timber.treeCount() > 0) {
                Timber.d(String.format(Locale.ENGLISH, "onNativeFail %s, %s", logArgs));
            }
            if (mNativeAdListener != null) {
                mNativeAdListener.onNativeFail(error.getCode());
            }
            AnalyticsTracker.getInstance().trackNativeError(adUnitId, error.getCode(), error.getMessage(), nativeSeries);
            // With auto-refresh on, a failure is retried after the refresh interval.
            scheduleNextRefresh();
        }

        @Override
        public void onNativeAdClicked(final MaxAd ad) {
            if (mNativeAdListener != null) {
                // The listener gets whichever ad view is currently shown.
                mNativeAdListener.onClick(mAdView, ad.getNetworkName());
            }
            AnalyticsTracker.getInstance().trackNativeClick(ad.getNetworkName(), ad.getAdUnitId(), nativeSeries);
        }

        private void onImpression(MaxAd ad) {
            if (mNativeAdListener != null) {
                mNativeAdListener.onImpression(mAdView, ad.getNetworkName());
            }
            AnalyticsTracker.getInstance().trackNativeImp(ad.getNetworkName(), ad.getAdUnitId(), nativeSeries);
            scheduleNextRefresh();
        }

        @Override
        public void onAdRevenuePaid(MaxAd ad) {
            // The string b.revenuePayload returns for this ad and context is tracked with the
            // current series.
            final String source = b.revenuePayload(ad, OptimizedNativeAd.this.getContext());
            AnalyticsTracker.getInstance().trackRevenue(source, nativeSeries);
        }
    }
}
