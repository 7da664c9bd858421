package com.brivirel.ads;

import android.content.Context;

import com.ads.config.appopen.AppOpenConfig;
import com.ads.config.banner.BannerConfig;
import com.ads.config.global.GlobalConfig;
import com.ads.config.inter.InterConfig;
import com.ads.config.nativ.NativeConfig;
import com.ads.config.optimizer.OptimizerConfig;
import com.ads.config.optimizer.OptimizerConfigImpl;
import com.ads.config.rewarded.RewardedConfig;
import com.brivirel.ads.bidding.AmazonBiddingInitializer;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.brivirel.consent.ConsentManager;

import io.reactivex.internal.operators.observable.c0;
import io.reactivex.internal.operators.observable.s;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.subjects.a_2;
import io.reactivex.subjects.c_2;

import java.util.HashSet;
import java.util.Set;

/**
 * The config getters below only delegate to configImpl.
 */
public final class OptimizerHub implements OptimizerConfig {

    public final Set<AdNetwork> networks;

    public final OptimizerConfigImpl configImpl;
    public final OptimizerStub stub;
    public final AmazonBiddingInitializer bidding;
    public final OptimizerConsentManager consentManager;
    public final c_2 readySubject = new c_2();

    public static volatile OptimizerHub instance;

    /**
     * The constructor uses its networks argument, not this set.
     */
    public static final Set<AdNetwork> defaultSet;
    static {
        defaultSet = new HashSet<AdNetwork>() {{
            add(AdNetwork.ADMOB);
            add(AdNetwork.APPLOVIN);
            add(AdNetwork.AMAZON);
            add(AdNetwork.FACEBOOK);
            add(AdNetwork.APPODEAL);
            add(AdNetwork.STARTAPP);
            add(AdNetwork.APPNEXT);
            add(AdNetwork.INMOBI);
        }};
    }

    public OptimizerHub(Context context,
                        String optimizerApiUrl,
                        String optimizerEndpoint,
                        Set<AdNetwork> networks) {
        // Built first because every global config read below comes from it.
        configImpl = new OptimizerConfigImpl(context,
            SessionTracker.getInstance(),
            optimizerApiUrl, optimizerEndpoint);
        this.networks = networks;

        GlobalConfig globalConfig = configImpl.getGlobalConfig();

        stub = OptimizerStub.getInstance(context);
        bidding = new AmazonBiddingInitializer();
        // Stub and bidding are initialised only while the hub does not report ready.
        if (!isReady()) {
            GlobalConfig config = configImpl.getGlobalConfig();
            stub.init(configImpl, new ConfigApplyConsumer(this, config), networks);
            bidding.init(config);
        }

        // Fields are wired before registering as a listener, so a callback arriving after
        // registration finds stub and context set.
        consentManager = new OptimizerConsentManager();
        consentManager.consentSubject = new a_2();
        consentManager.appContext = context;
        consentManager.stub = stub;
        // An initialisation that happened before this registration is replayed by calling
        // onInitialized directly.
        if (ConsentManager.initialized) {
            consentManager.onInitialized();
        }
        ConsentManager.listeners.add(consentManager);

        // apply the global config again on emissions of its observable
        io.reactivex.h_2 configObservable = globalConfig.asObservable();
        androidx.compose.foundation.gestures.snapping.a_2 mapper =
            new androidx.compose.foundation.gestures.snapping.a_2(8);
        s configUpdates = new c0(configObservable, mapper, 1)
            .else_(io.reactivex.android.schedulers.c_2.do_());
        // This consumer holds the config instance read above, so each emission reapplies that same
        // instance.
        ConfigApplyConsumer consumer = new ConfigApplyConsumer(this, globalConfig);
        io.reactivex.internal.functions.b defaultHandler = io.reactivex.internal.functions.e_2.for_;
        new io.reactivex.internal.operators.observable.h_2(configUpdates, consumer, defaultHandler).this_();
    }

    /**
     * Ready only when a value is stored, it is neither a completion nor an error notification, and
     * it unwraps to true. A null value means not ready.
     */
    public final boolean isReady() {
        Object value = readySubject.do_.get();
        if (value != null && !NotificationLite.isComplete(value) && !NotificationLite.isError(value)) {
            Object current = readySubject.do_.get();
            if ((Boolean) (!NotificationLite.isComplete(current) && !NotificationLite.isError(current)
                    ? NotificationLite.getValue(current) : null)) {
                return true;
            }
        }
        return false;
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
