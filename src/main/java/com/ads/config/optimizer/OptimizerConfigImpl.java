/*
 * Owns the ad config holders and keeps them filled from a JSON config. At construction it loads
 * the cached copy, then each session state of 101 starts a network load if the last one is older
 * than the request's validity window. Every load goes through loadConfig, which wraps a
 * ConfigLoadTask in a Completable on the io scheduler and logs the outcome by tag. Fetching and
 * parsing are done by an OptimizerConfigRequest that is held weakly and rebuilt on demand by
 * getRequest. The static invoke methods let lambdas and callback classes call the private,
 * exception-throwing methods without declaring checked exceptions.
 */
package com.ads.config.optimizer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ads.config.DeviceInfo;
import com.ads.config.appopen.AppOpenConfigHolder;
import com.ads.config.banner.BannerConfig;
import com.ads.config.banner.BannerConfigHolder;
import com.ads.config.global.GlobalConfig;
import com.ads.config.global.GlobalConfigHolder;
import com.ads.config.inter.InterConfig;
import com.ads.config.inter.InterConfigHolder;
import com.ads.config.nativ.NativeConfig;
import com.ads.config.nativ.NativeConfigHolder;
import com.ads.config.rewarded.RewardedConfig;
import com.ads.config.rewarded.RewardedConfigHolder;
import com.brivirel.android.sessiontracker.SessionTracker;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.Locale;

import timber.log.Timber;

public class OptimizerConfigImpl implements OptimizerConfig, DeviceInfo {
    private static final String TAG = "OptimizerConfig";

    private final Context mContext;
    private String mUrl;
    private String mAssetPath;

    /**
     * Weak, so the request, with its Gson and lastUpdateTime, can be collected between loads;
     * getRequest then builds a fresh one whose lastUpdateTime is 0, so the next trigger passes
     * needUpdate and loads from the network.
     */
    private WeakReference<OptimizerConfigRequest> mRequestRef;

    final GlobalConfigHolder mGlobalConfig;
    final BannerConfigHolder mBannerConfig;
    final NativeConfigHolder mNativeConfig;
    final InterConfigHolder mInterConfig;
    final RewardedConfigHolder mRewardedConfig;
    final AppOpenConfigHolder mAppOpenConfig;

    public OptimizerConfigImpl(@NonNull Context context,
                               @NonNull SessionTracker sessionTracker,
                               @NonNull String resUrl,
                               @NonNull String assetPath) {
        mContext = context;
        // When the system property app.server.url is set, it overrides resUrl and adconfig is
        // appended with no separator, e.g. a value ending in api/ becomes api/adconfig.
        mUrl = System.getProperty("app.server.url") != null ? System.getProperty("app.server.url") + "adconfig" : resUrl;
        mAssetPath = assetPath;

        mRequestRef = new WeakReference<>(null);
        // All six holders must exist before loadCachedConfig below, because building an
        // OptimizerConfigRequest registers each holder's deserializer and parsing writes into
        // them.
        mGlobalConfig = new GlobalConfigHolder(this);
        mBannerConfig = new BannerConfigHolder(this);
        mNativeConfig = new NativeConfigHolder(this);
        mInterConfig = new InterConfigHolder(this);
        mRewardedConfig = new RewardedConfigHolder(this);
        mAppOpenConfig = new AppOpenConfigHolder(this);

        // The cached load is scheduled on the io scheduler and the constructor does not wait, so
        // the holders are not yet filled when it returns.
        loadCachedConfig();

        // trigger network loading from session tracker events
        PublishSubject<Integer> sessionStates = sessionTracker.getSessionState();
        // Only state value 101 passes the filter; each such event runs loadNetworkConfig on the
        // thread that emits into the subject.
        sessionStates.filter(OptimizerConfigImpl::invokeIsNetworkTrigger)
                .subscribe(state -> invokeNetworkTrigger(this, state));
    }


    // network control ////////////////////////////////////////////////////////////////////////////

    private static boolean isNetworkTrigger(Integer state) throws Exception {
        return state.intValue() == 101;
    }

    private void onNetworkTrigger(Integer state) throws Exception {
        loadNetworkConfig();
    }

    private void loadNetworkConfig() {
        OptimizerConfigRequest request = getRequest();
        // Throttles network loads: needUpdate is true when this request has never loaded, or when
        // its last load (parsed or not modified) is more than an hour old.
        if (!request.needUpdate()) return;

        loadConfig("network", new ConfigLoadTask(this, request, 0));
    }

    private void loadNetworkRequest(OptimizerConfigRequest request) throws Exception {
        // Always uses mUrl; a URL given to reloadNetworkConfig is not stored, so later triggered
        // loads go back to mUrl.
        request.load(mUrl);
    }


    // load from cache ////////////////////////////////////////////////////////////////////////////

    private void loadCachedConfig() {
        OptimizerConfigRequest request = getRequest();
        // Cache loads skip the needUpdate check and never set lastUpdateTime, so the first trigger
        // after startup still goes to the network.
        loadConfig("cache", new ConfigLoadTask(this, request, 1));
    }

    private void loadCachedRequest(OptimizerConfigRequest request) throws Exception {
        request.loadFromCache(mAssetPath);
    }


    // loading ////////////////////////////////////////////////////////////////////////////////////

    @SuppressLint("CheckResult")
    private void loadConfig(String tag, Action loader) {
        Timber.d("[%s] - start loading", tag);
        // Completable.create defers the work until subscribe; runLoader then completes or errors
        // the emitter, and subscribeOn moves that work to an io thread.
        Completable completable = Completable.create(emitter -> invokeRunLoader(loader, emitter));
        Scheduler scheduler = Schedulers.io();
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        Completable subscribed = completable.subscribeOn(scheduler);
        LogSuccessAction onComplete = new LogSuccessAction(tag);
        LoadErrorHandler onError = new LoadErrorHandler(tag, 0);
        // The returned Disposable is not kept, so each load runs to completion or failure; both
        // callbacks log under the same tag, such as network or cache.
        subscribed.subscribe(onComplete, onError);
    }

    // runs the loader and reports the result to the emitter
    private static void runLoader(Action loader, CompletableEmitter emitter) throws Exception {
        try {
            loader.run();
            emitter.onComplete();
        } catch (Exception | Error e) {
            emitter.onError(e);
        }
    }


    // config manage //////////////////////////////////////////////////////////////////////////////

    @NonNull
    private synchronized OptimizerConfigRequest getRequest() {
        OptimizerConfigRequest request = mRequestRef.get();
        if (request == null) {
            request = new OptimizerConfigRequest(mContext, this);
            mRequestRef = new WeakReference<>(request);
        }
        return request;
    }

    @Override
    public void logActiveConfig() {
        getRequest().logActiveConfig();
    }

    @Override
    public void logCachedConfig() {
        getRequest().logCachedConfig();
    }

    public void reloadNetworkConfig(String newUrl) {
        // A null or empty newUrl falls back to mUrl; unlike triggered loads, this ignores
        // needUpdate and always fetches.
        final String useUrl = TextUtils.isEmpty(newUrl) ? mUrl : newUrl;
        loadConfig("reload network", new ConfigLoadTask(this, useUrl, 2));
    }

    private void reloadFromUrl(String useUrl) throws Exception {
        getRequest().load(useUrl);
    }


    // utils //////////////////////////////////////////////////////////////////////////////////////

    @NonNull
    @Override
    public BannerConfig getBannerConfig() {
        return mBannerConfig;
    }

    @NonNull
    @Override
    public GlobalConfig getGlobalConfig() {
        return mGlobalConfig;
    }

    @NonNull
    @Override
    public InterConfig getInterConfig() {
        return mInterConfig;
    }

    @NonNull
    @Override
    public NativeConfig getNativeConfig() {
        return mNativeConfig;
    }

    @NonNull
    @Override
    public RewardedConfig getRewardedConfig() {
        return mRewardedConfig;
    }

    @NonNull
    @Override
    public AppOpenConfigHolder getAppOpenConfig() {
        return mAppOpenConfig;
    }

    @Override
    public boolean isTablet() {
        // Answers from a boolean resource in the advertiser base module's R class, so the value
        // comes from the resource set Android picks for the current device configuration.
        return mContext.getResources().getBoolean(com.brivirel.ads.advertiser.base.R.bool.is_tablet);
    }

    // logger /////////////////////////////////////////////////////////////////////////////////////

    private static void logLoadSuccess(String tag) throws Exception {
        Timber.d("[%s] - load successful", tag);
    }

    private static void logLoadFailure(String tag, Throwable e) throws Exception {
        Object[] args = {tag, e.getMessage()};
        // Formats only when at least one Timber tree is planted, which skips the String.format
        // work otherwise; a null e.getMessage() prints as null.
        if (Timber.treeCount() > 0) {
            Timber.w(String.format(Locale.ENGLISH, "[%s] - load fail: %s", args));
        }
    }


    // lambda bridges /////////////////////////////////////////////////////////////////////////////

    public static void invokeLoadFromCache(OptimizerConfigImpl impl, OptimizerConfigRequest request) {
        // Each invoke bridge has this shape: call the private throwing method and pass any
        // Throwable through rethrow unchanged, so checked exceptions reach RxJava as they are.
        try {
            impl.loadCachedRequest(request);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void invokeLogFailure(String tag, Throwable e) {
        try {
            logLoadFailure(tag, e);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void invokeNetworkTrigger(OptimizerConfigImpl impl, Integer state) {
        try {
            impl.onNetworkTrigger(state);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static boolean invokeIsNetworkTrigger(Integer state) {
        try {
            return isNetworkTrigger(state);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void invokeLogSuccess(String tag) {
        try {
            logLoadSuccess(tag);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void invokeLoadNetwork(OptimizerConfigImpl impl, OptimizerConfigRequest request) {
        try {
            impl.loadNetworkRequest(request);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void invokeRunLoader(Action loader, CompletableEmitter emitter) {
        try {
            runLoader(loader, emitter);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void invokeReloadNetwork(OptimizerConfigImpl impl, String useUrl) {
        try {
            impl.reloadFromUrl(useUrl);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
