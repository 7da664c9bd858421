/*
 * Builds the ad optimizer's shared state. It creates the remote config client, initializes the
 * OptimizerStub and Amazon bidding when not ready, and wires a consent manager into the global
 * consent listener list. It also subscribes to global config emissions so that each emission
 * reapplies the config on the main thread. It serves as the OptimizerConfig facade by delegating
 * every getter and log call to configImpl. Other classes in the package reach it through the
 * static instance field.
 */
package com.brivirel.ads;

import android.app.Activity;
import android.content.Context;

import com.ads.config.appopen.AppOpenConfig;
import com.ads.config.banner.BannerConfig;
import com.ads.config.global.GlobalConfig;
import com.ads.config.inter.InterConfig;
import com.ads.config.nativ.NativeConfig;
import com.ads.config.optimizer.OptimizerConfig;
import com.ads.config.optimizer.OptimizerConfigImpl;
import com.ads.config.rewarded.RewardedConfig;
import com.brivirel.ads.advertiser.AdNetwork;
import com.brivirel.ads.bidding.AmazonBiddingInitializer;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.brivirel.consent.ConsentManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.AsyncSubject;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashSet;
import java.util.Set;

public final class OptimizerHub implements OptimizerConfig {

    /**
     * The Activity classes passed through unchanged to stub.init.
     */
    public final Set<Class<? extends Activity>> networks;

    public final OptimizerConfigImpl configImpl;
    public final OptimizerStub stub;
    public final AmazonBiddingInitializer bidding;
    public final OptimizerConsentManager consentManager;
    public final BehaviorSubject<Boolean> readySubject = BehaviorSubject.create();

    public static volatile OptimizerHub instance;

    /**
     * The default network set of five entries, built once when the class loads.
     */
    public static final Set<AdNetwork> defaultSet;
    static {
        defaultSet = new HashSet<AdNetwork>() {{
            add(AdNetwork.ADMOB);
            add(AdNetwork.APPLOVIN);
            add(AdNetwork.A9);
            add(AdNetwork.FACEBOOK);
            // APPODEAL, STARTAPP and INMOBI are not networks of this version's AdNetwork.
            add(AdNetwork.APPNEXT_FULLSCREEN);
        }};
    }

    public OptimizerHub(Context context,
                        String optimizerApiUrl,
                        String optimizerEndpoint,
                        Set<Class<? extends Activity>> networks) {
        configImpl = new OptimizerConfigImpl(context,
            SessionTracker.getInstance(),
            optimizerApiUrl, optimizerEndpoint);
        this.networks = networks;

        GlobalConfig globalConfig = configImpl.getGlobalConfig();

        stub = OptimizerStub.getInstance(context);
        bidding = new AmazonBiddingInitializer();
        // readySubject is created empty by its field initializer and nothing here emits to it, so
        // at this point isReady() is false and the stub and bidding are initialized.
        if (!isReady()) {
            GlobalConfig config = configImpl.getGlobalConfig();
            stub.init(configImpl, new ConfigApplyConsumer(this, config), networks);
            bidding.init(config);
        }

        // All three fields are assigned before the manager can receive any callback, because
        // onConsentChanged uses stub and appContext and onInitialized uses consentSubject.
        consentManager = new OptimizerConsentManager();
        consentManager.consentSubject = AsyncSubject.create();
        consentManager.appContext = context;
        consentManager.stub = stub;
        // If the consent SDK finished initializing before this hub existed, the callback is
        // replayed directly so consentSubject still completes. The listener is then registered for
        // later events.
        if (ConsentManager.initialized) {
            consentManager.onInitialized();
        }
        ConsentManager.listeners.add(consentManager);

        // apply the global config again on emissions of its observable
        globalConfig.asObservable().map(config -> 0)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ConfigApplyConsumer(this, globalConfig));
    }

    public final boolean isReady() {
        // hasValue guards getValue, which would be null before any emission and would fail on
        // unboxing. After an emission, the latest boolean decides.
        return readySubject.hasValue() && readySubject.getValue();
    }

    @Override
    public GlobalConfig getGlobalConfig() {
        return configImpl.getGlobalConfig();
    }

    @Override
    public InterConfig getInterConfig() {
        return configImpl.getInterConfig();
    }

    @Override
    public AppOpenConfig getAppOpenConfig() {
        return configImpl.getAppOpenConfig();
    }

    @Override
    public RewardedConfig getRewardedConfig() {
        return configImpl.getRewardedConfig();
    }

    @Override
    public NativeConfig getNativeConfig() {
        return configImpl.getNativeConfig();
    }

    @Override
    public BannerConfig getBannerConfig() {
        return configImpl.getBannerConfig();
    }

    @Override
    public void logCachedConfig() {
        configImpl.logCachedConfig();
    }

    @Override
    public void logActiveConfig() {
        configImpl.logActiveConfig();
    }
}
